// Stands for the Mobile Ads SDK's AdRequest.
package v4;

public final class f_2 {
    public f_2(e_2 builder) {
    }
}
