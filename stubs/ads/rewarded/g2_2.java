// Stands for the Mobile Ads SDK's initialization runnable.
package ads.rewarded;

public final class g2_2 implements Runnable {
    private final i2_2 manager;

    public g2_2(i2_2 manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.c();
    }
}
