// Stands for the Mobile Ads SDK's internal local / dynamite / client-API ad creator template
package ads.rewarded;

public abstract class AdCreatorBase {
    public abstract Object createInitialAd();

    public abstract Object createRewardedAd();

    public abstract Object createRemoteAd(RemoteAdLoader loader);
}
