// Stands for the Mobile Ads SDK's remote settings client.
package ads.rewarded;

import android.os.RemoteException;

public interface g1_2 {
    void X2(h2_2 listener) throws RemoteException;

    void W2(com.google.android.gms.internal.ads.vq params) throws RemoteException;
}
