// Stands for the Mobile Ads SDK's initialization listener binder.
package ads.rewarded;

public final class h2_2 {
    public h2_2(int kind, i2_2 manager) {
    }
}
