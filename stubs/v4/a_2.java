// Stands for the Mobile Ads SDK's AdFormat.
package v4;

public enum a_2 { INTERSTITIAL, REWARDED, APP_OPEN_AD }
