// Stands for play-services-location's service binder proxy under an R8 name
package app.tagged;

public class w_2 extends LocationService {
}
