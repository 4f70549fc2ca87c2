/*
 * Builds a rewarded ad in one of three ways: a local holder after a context check, an ad obtained
 * from a creator implementation loaded by class name through RemoteClientFactory, or a call on a
 * supplied RemoteAdLoader. The context, ad unit id and request parameters set once in the
 * constructor feed these paths. The creator path returns null instead of throwing when loading or
 * the call fails.
 */
package ads.rewarded;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ou;
import com.google.android.gms.internal.ads.qu;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.vq;

import adsutil.RemoteCallException;
import adsutil.RemoteClientFactory;
import wrapper.ObjectWrapper;

public final class RewardedAdCreator extends AdCreatorBase {
    public final String adUnitId;
    public final Context context;
    public final vq requestParams;

    public RewardedAdCreator(AdValidator validator, Context context, String adUnitId, vq requestParams) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestParams = requestParams;
    }

    @Override
    public final Object createInitialAd() {
        AdValidator.checkContext(this.context, "rewarded");
        return new RewardedAdHolder();
    }

    @Override
    public final Object createRewardedAd() {
        uu creator;
        try {
            try {
                IBinder loadImpl = (IBinder) RemoteClientFactory.getInstance(this.context).loadImpl("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
                // A null binder means no implementation could be loaded, so the call is skipped
                // and null is returned.
                if (loadImpl == null) {
                    return null;
                } else {
                    IInterface queryLocalInterface = loadImpl.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                    // queryLocalInterface yields a local object when the binder lives in this
                    // process; otherwise the raw binder is wrapped under the creator descriptor.
                    if (queryLocalInterface instanceof uu) {
                        creator = (uu) queryLocalInterface;
                    } else {
                        creator = new uu(loadImpl, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator", 0);
                    }
                }
            } catch (Exception exception) {
                // Any failure while loading the remote creator is reported as a remote call failure
                throw new RemoteCallException(exception);
            }
            // A RemoteException thrown here skips the inner catch and reaches the outer handler
            // below.
            IBinder adBinder = creator.I2(new ObjectWrapper(this.context), this.adUnitId, this.requestParams);
            if (adBinder == null) {
                return null;
            }
            IInterface queryLocalInterface2 = adBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            // Same local-or-wrap choice as for the creator, this time under the ad descriptor.
            return queryLocalInterface2 instanceof qu ? (qu) queryLocalInterface2 : new ou(adBinder);
        } catch (RemoteException | RemoteCallException e) {
            RemoteClientFactory.logError("#007 Could not call remote method.", e);
            return null;
        }
    }

    @Override
    public final Object createRemoteAd(RemoteAdLoader loader) {
        // The numeric constant is passed through unchanged along with the constructor's values.
        return loader.loadAd(new ObjectWrapper(this.context), this.adUnitId, this.requestParams, 254715000);
    }
}
