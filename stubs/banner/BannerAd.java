// Stands for the Mobile Ads SDK's internal banner ad
package banner;

public class BannerAd {
}
