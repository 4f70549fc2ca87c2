// Stands for a play-services-location internal value
package r6;

public final class f_2 {
}
