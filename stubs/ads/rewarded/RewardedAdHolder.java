// Stands for the Mobile Ads SDK's internal empty rewarded-ad placeholder
package ads.rewarded;

public final class RewardedAdHolder {
}
