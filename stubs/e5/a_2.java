// Stands for the Mobile Ads SDK's internal launch-result listener
package e5;

public interface a_2 {
    void T(boolean launched);

    void u(int code);
}
