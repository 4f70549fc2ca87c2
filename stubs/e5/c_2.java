// Stands for the Mobile Ads SDK's internal intent-launched listener
package e5;

public interface c_2 {
    void i();
}
