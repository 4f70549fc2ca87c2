// Stands for the Mobile Ads SDK's internal digest helper; no digest is given back here
package params;

public final class Digests {
    public static String hash(String text, String algorithm) {
        return null;
    }
}
