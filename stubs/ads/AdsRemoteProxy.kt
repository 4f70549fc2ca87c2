// Stands for the Mobile Ads SDK's internal binder proxy of AdsRemote
package ads

import com.google.android.gms.internal.ads.sg

class AdsRemoteProxy : sg(), AdsRemote
