/*
 * Opens a Play Billing connection as soon as it is constructed, and the queries then run from the
 * asynchronous setup callback. After a successful setup it fetches the details of the single
 * in-app product "remove_ads" into skuDetailsMap and queries the purchases already owned. Owned
 * purchases from that query and from finished purchase flows (onPurchasesUpdated) take the same
 * path: both are posted to the application's purchases holder. acknowledge() separately confirms a
 * given purchase by its token.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import sk.talberel.musicandvideo.AndroidApp;

/**
 * Connects to Google Play Billing, keeps the details of the remove-ads product and hands the owned
 * purchases to the app (BillingActivity.purchases), which acknowledges and checks them.
 */
public final class BillingManager implements BillingClientStateListener, PurchasesUpdatedListener {

    public static BillingManager instance;

    public static final Companion Companion = new Companion();

    public final BillingClient billingClient;

    /**
     * Keyed by product id. It stays empty until the details query succeeds, so a lookup made
     * before then, or after a failed setup, finds nothing.
     */
    public final HashMap<String, SkuDetails> skuDetailsMap = new HashMap<>();

    public BillingManager() {
        // The client reports purchase results to this object's onPurchasesUpdated. Pending
        // purchases are enabled before build(), as the library requires.
        billingClient = BillingClient.newBuilder(AndroidApp.getInstance())
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // Connects asynchronously and onBillingSetupFinished runs later, so no query can be made
        // from the constructor.
        billingClient.startConnection(this);
    }

    public void acknowledge(Purchase purchase) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // Acknowledges by purchase token only. The result callback is empty, so the outcome does
        // not reach the caller.
        billingClient.acknowledgePurchase(params, result -> {
        });
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On any setup result other than OK, neither query runs: the map stays empty and nothing
        // is posted.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }

        //details of the remove ads product, needed to start its purchase flow
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList("remove_ads"))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
            // A failed query or a null list leaves the map as it was.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                }
            }
        });

        //purchases the user already owns
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            // Only an OK result is posted, so after a failure observers keep whatever list they
            // had.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                AndroidApp.getInstance().purchases.postValue(purchases);
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        //connected again on the next purchase attempt (RemoveAdsClickListener)
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or a null list, posts nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            AndroidApp.getInstance().purchases.postValue(purchases);
        }
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
