// Stands for the Mobile Ads SDK's OnInitializationCompleteListener given to MobileAds.initialize.
package app;

/**
 * An empty class, whereas OnInitializationCompleteListener is an interface with
 * onInitializationComplete.
 */
public final class InitCallback {
}
