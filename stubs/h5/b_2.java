// Stands for the Mobile Ads SDK's RewardedAdLoadCallback: a() on failure, b() with the loaded ad.
package h5;

public abstract class b_2 {
    public void a(v4.i_2 error) {
    }

    public void b(Object ad) {
    }
}
