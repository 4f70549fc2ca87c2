// Stands for the Mobile Ads SDK's internal ad click listener
package c5;

public interface a_2 {
    void C();
}
