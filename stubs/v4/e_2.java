// Stands for the Mobile Ads SDK's AdRequest.Builder.
package v4;

public final class e_2 {
    public e_2(int kind) {
    }
}
