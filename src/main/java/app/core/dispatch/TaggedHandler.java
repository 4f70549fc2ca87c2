/*
 * Wraps a Play Billing client that sells one subscription or, in its other role, just holds an
 * AmbientActivity. The constructor used fixes the role for the instance's life. The billing
 * constructor stores the premium callback and builds a client that reports every purchase update
 * to a PurchaseHandler bound to this instance. launchPurchaseFlow only works in the billing role,
 * because it casts secondary to BillingClient. It runs in two asynchronous steps: a
 * product-details query, then the billing flow launched from that query's callback.
 */
package app.core.dispatch;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.List;

import app.ui.PurchaseHandler;
import com.garlevel.edgelighting.AmbientActivity;
import kotlin.jvm.functions.Function1;

/**
 * Billing manager: primary is the Function1 told whether premium is owned, secondary the
 * BillingClient whose purchase updates go to PurchaseHandler mode 0. Biometric helper (AmbientActivity):
 * primary is the activity, secondary the current prompt client (an OverlayHelper) or null.
 */
public final class TaggedHandler {
    /**
     * Both fields are untyped so one class can serve both roles; each reader casts to the type its
     * constructor stored.
     */
    public Object primary;
    public Object secondary;

    public TaggedHandler(Activity activity, Function1<? super Boolean, ?> onPremium) {
        primary = onPremium;
        // The client is built here but not connected; its listener receives every purchase update
        // for the client's whole life.
        secondary = BillingClient.newBuilder(activity).setListener(new PurchaseHandler(0, this)).enablePendingPurchases().build();
    }

    public TaggedHandler(AmbientActivity activity) {
        primary = activity;
    }

    /** Buys the "true.edge.subs" subscription with its first offer. */
    public void launchPurchaseFlow(Activity activity) {
        BillingClient client = (BillingClient) secondary;
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId("true.edge.subs").setProductType(BillingClient.ProductType.SUBS).build();
        // Only one product is requested, so a successful result holds at most one entry.
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(List.of(product)).build(), (result, details) -> {
            // A non-OK code or an empty list only logs the debug message and stops; no flow is
            // launched and primary is not told anything.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                Log.e("BillingManager", "Product query failed: " + result.getDebugMessage());
                return;
            }
            // The first offer of the first product is bought, whichever offer the returned list
            // happens to put first.
            ProductDetails productDetails = details.get(0);
            BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                    .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken()).build();
            // The outcome is not returned here; it arrives later at the PurchaseHandler listener
            // set in the constructor.
            client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(List.of(params)).build());
        });
    }
}
