package app.ui;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.core.dispatch.TaggedHandler;

/**
 * Handles purchase updates and ownership queries and reports one premium Boolean to the handler's
 * primary callback. Mode 1 checks subscriptions, then falls back to in-app purchases. Any other
 * mode checks in-app purchases only.
 */
public final class PurchaseHandler {
    public final TaggedHandler billingManager;
    public final int mode;

    public PurchaseHandler(int mode, TaggedHandler taggedHandler) {
        this.mode = mode;
        this.billingManager = taggedHandler;
    }

    public void onPurchasesUpdated(f4.e_2 billingResult, List list) {
        lb.h.e(billingResult, "billingResult");
        int responseCode = billingResult.a;
        if (responseCode == 0 && list != null) {
            TaggedHandler taggedHandler = this.billingManager;
            boolean hasPremium = false;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                JSONObject jsonObject = purchase.c;
                // Raw state 4 is pending. A missing state defaults to 1 and counts as owned.
                // Pending purchases are neither acknowledged nor counted.
                if (jsonObject.optInt("purchaseState", 1) != 4) {
                    // A missing acknowledged field counts as already acknowledged. The token is
                    // read from "token", falling back to "purchaseToken".
                    if (!jsonObject.optBoolean("acknowledged", true)) {
                        String optString = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                        if (optString == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        c5.l1_2 params = new c5.l1_2(1);
                        params.w = optString;
                        ((f4.b_2) taggedHandler.secondary).a(params, new qa.w_2(10));
                    }
                    // Either string grants premium. Once set, a later purchase never clears it.
                    if (purchase.a().contains("true.edge.subs") || purchase.a().contains("pro.edge")) {
                        hasPremium = true;
                    }
                }
            }
            ((kb.l_2) taggedHandler.primary).g(Boolean.valueOf(hasPremium));
            return;
        }
        // Code 1 (user cancel) is not logged. On any failure, including 0 with a null list, the
        // primary callback is not called.
        if (responseCode != 1) {
            Log.e("BillingManager", "Purchase Error: " + billingResult.c);
        }
    }

    public void handleQueryResult(f4.e_2 billingResult, List list) {
        TaggedHandler taggedHandler = this.billingManager;
        switch (this.mode) {
            case 1:
                lb.h.e(billingResult, "billingResult");
                lb.h.e(list, "subPurchases");
                // Any non-pending subscription is enough; its product is not checked.
                if (billingResult.a == 0 && !list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        if (((Purchase) it.next()).c.optInt("purchaseState", 1) != 4) {
                            ((kb.l_2) taggedHandler.primary).g(Boolean.TRUE);
                            return;
                        }
                    }
                }
                // No active subscription: check one-time in-app purchases instead
                f4.b_2 billingClient = (f4.b_2) taggedHandler.secondary;
                PurchaseHandler inAppHandler = new PurchaseHandler(2, taggedHandler);
                billingClient.getClass();
                // If the query can't be started, the in-app branch still runs at once with the
                // returned result, so an answer is always reported.
                if (f4.b_2.g(new f4.n_2(billingClient, inAppHandler, "inapp"), 30000L, new a9.a_2(billingClient, 9, inAppHandler), billingClient.l(), billingClient.f()) == null) {
                    f4.e_2 result = billingClient.o();
                    billingClient.z(25, 9, result);
                    com.google.android.gms.internal.play_billing.p_2 listFactory = com.google.android.gms.internal.play_billing.r_2.w;
                    inAppHandler.handleQueryResult(result, com.google.android.gms.internal.play_billing.w_2.z);
                }
                return;
            default:
                lb.h.e(billingResult, "inAppResult");
                lb.h.e(list, "inAppPurchases");
                if (billingResult.a == 0 && !list.isEmpty()) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        Purchase purchase = (Purchase) it2.next();
                        // Only "pro.edge" unlocks here. Every path reports exactly once.
                        if (purchase.c.optInt("purchaseState", 1) != 4 && purchase.a().contains("pro.edge")) {
                            ((kb.l_2) taggedHandler.primary).g(Boolean.TRUE);
                            return;
                        }
                    }
                    ((kb.l_2) taggedHandler.primary).g(Boolean.FALSE);
                    return;
                }
                ((kb.l_2) taggedHandler.primary).g(Boolean.FALSE);
                return;
        }
    }
}
