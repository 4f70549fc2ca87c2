// Stands for the Mobile Ads SDK's LoadAdError: b the code, c the message.
package v4;

public final class i_2 {
    public final int b;
    public final String c;

    public i_2(int code, String message) {
        b = code;
        c = message;
    }
}
