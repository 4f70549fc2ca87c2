// Stands for an internal loaded state holding service accessors
package loadstate;

public class ServiceAccessors extends State {
}
