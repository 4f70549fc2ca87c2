// Stands for the Mobile Ads SDK's FullScreenContentCallback.
package v4;

public abstract class s_2 {
}
