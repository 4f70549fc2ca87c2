// Stands for the Mobile Ads SDK's flag store; every flag reads false.
package ads.rewarded;

public final class s_2 {
    public static final s_2 e = new s_2();
    public final s_2 c = this;

    public Object a(Object flag) {
        return Boolean.FALSE;
    }
}
