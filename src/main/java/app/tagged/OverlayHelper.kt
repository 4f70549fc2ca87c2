/*
 * One listener class in three roles, chosen by the constructor used: billing connection listener,
 * location source for the ambient activity, and prompt client holding a fragment manager. Only the
 * field for that role is set; the others stay null. onBillingSetupFinished and requestLocation
 * each read their own field. Using an instance in the wrong role therefore either does nothing or
 * fails the not-null assertion on activity.
 */
package app.tagged

import android.annotation.SuppressLint
import android.location.Location
import androidx.fragment.app.FragmentManager
import app.core.dispatch.TaggedHandler
import app.ui.PurchaseHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.garlevel.edgelighting.AmbientActivity
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.tasks.await

/** Billing side: the connection listener of a TaggedHandler billing manager, querying subscriptions once connected.
 * (AmbientActivity): the weather's location owner. (): the biometric prompt client, holding its fragment manager. */
class OverlayHelper : BillingClientStateListener {
    /**
     * Non-null only in the billing role; onBillingSetupFinished returns early without it.
     */
    @JvmField var billingManager: TaggedHandler? = null

    @JvmField var activity: AmbientActivity? = null
    /**
     * No constructor sets it, so it stays null until assigned from outside.
     */
    @JvmField var fragmentManager: FragmentManager? = null

    constructor(billingManager: TaggedHandler) {
        this.billingManager = billingManager
    }

    constructor(activity: AmbientActivity) {
        this.activity = activity
    }

    constructor()

    /** The last known location, or null; fails without location permission or Play services. */
    @SuppressLint("MissingPermission")
    suspend fun requestLocation(): Location? = LocationServices.getFusedLocationProviderClient(activity!!).lastLocation.await()

    override fun onBillingSetupFinished(result: BillingResult) {
        // Instances in other roles have no manager and ignore setup results.
        val manager = billingManager ?: return
        // A failed setup is dropped here without any retry or report.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only subscriptions are queried, matching the single SUBS product that
            // launchPurchaseFlow sells. The results go to PurchaseHandler mode 1, which is
            // separate from mode 0, the handler for live purchase updates.
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            (manager.secondary as BillingClient).queryPurchasesAsync(params, PurchaseHandler(1, manager))
        }
    }

    override fun onBillingServiceDisconnected() {}
}
