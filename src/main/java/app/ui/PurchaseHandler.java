/*
 * Processes Play Billing results and reports whether premium is active. The result goes through
 * the Function1 in the TaggedHandler's primary field, and the BillingClient sits in its secondary
 * field. onPurchasesUpdated acknowledges each unacknowledged non-pending purchase and reports true
 * if any non-pending purchase includes true.edge.subs or pro.edge. onQueryPurchasesResponse works
 * as a two-step chain: mode 1 reports true on any non-pending purchase, and otherwise queries
 * inapp purchases with a new handler that finishes the chain.
 */
package app.ui;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Iterator;
import java.util.List;

import app.core.dispatch.TaggedHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHandler implements PurchasesUpdatedListener, PurchasesResponseListener {
    public final TaggedHandler billingManager;
    public final int mode;

    public PurchaseHandler(int mode, TaggedHandler taggedHandler) {
        this.mode = mode;
        this.billingManager = taggedHandler;
    }

    /**
     * Response code 0 is BillingResponseCode.OK and 1 is USER_CANCELED.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0 && list != null) {
            TaggedHandler taggedHandler = this.billingManager;
            boolean hasPremium = false;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                // Pending purchases are skipped entirely: they are neither acknowledged nor
                // counted toward premium.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    // The acknowledgement is sent without waiting, and the empty listener discards
                    // its result.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        ((BillingClient) taggedHandler.secondary).acknowledgePurchase(params, result -> { });
                    }
                    // Either product id grants premium, and one matching purchase is enough. The
                    // loop still continues so that every purchase is acknowledged.
                    if (purchase.getProducts().contains("true.edge.subs") || purchase.getProducts().contains("pro.edge")) {
                        hasPremium = true;
                    }
                }
            }
            ((Function1) taggedHandler.primary).invoke(Boolean.valueOf(hasPremium));
            return;
        }
        // A cancellation (code 1) is silent. Any other failure, or OK with a null list, is logged,
        // and the callback does not fire.
        if (responseCode != 1) {
            Log.e("BillingManager", "Purchase Error: " + billingResult.getDebugMessage());
        }
    }

    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        TaggedHandler taggedHandler = this.billingManager;
        // Mode 1 handles the first result, and any other mode takes the in-app branch; this class
        // creates mode 2 for that branch.
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(list, "subPurchases");
                // A single non-pending purchase in a successful, non-empty result reports true and
                // ends the chain.
                if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        if (((Purchase) it.next()).getPurchaseState() != Purchase.PurchaseState.PENDING) {
                            ((Function1) taggedHandler.primary).invoke(Boolean.TRUE);
                            return;
                        }
                    }
                }
                // No active subscription: check one-time in-app purchases instead
                BillingClient billingClient = (BillingClient) taggedHandler.secondary;
                // The fallback runs when the result failed, was empty, or held only pending
                // purchases. The mode-2 handler then reports exactly once, either true or false.
                PurchaseHandler inAppHandler = new PurchaseHandler(2, taggedHandler);
                // getClass() acts as a null check on the client, failing with NullPointerException
                // before the query is sent.
                billingClient.getClass();
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), inAppHandler);
                return;
            default:
                Intrinsics.checkNotNullParameter(billingResult, "inAppResult");
                Intrinsics.checkNotNullParameter(list, "inAppPurchases");
                // A failed or empty result reports false, the same as a list with no match.
                if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        Purchase purchase = (Purchase) it2.next();
                        // Only pro.edge counts here, while onPurchasesUpdated also accepts
                        // true.edge.subs.
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING && purchase.getProducts().contains("pro.edge")) {
                            ((Function1) taggedHandler.primary).invoke(Boolean.TRUE);
                            return;
                        }
                    }
                    ((Function1) taggedHandler.primary).invoke(Boolean.FALSE);
                    return;
                }
                ((Function1) taggedHandler.primary).invoke(Boolean.FALSE);
                return;
        }
    }
}
