// Stands for play-services' internal tagged SignIn API client builder
package c6;

public final class b_2 {
    public b_2(int kind) {}
}
