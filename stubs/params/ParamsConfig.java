// Stands for the Mobile Ads SDK's internal params configuration
package params;

public final class ParamsConfig {
    public static Object marker;
}
