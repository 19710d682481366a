package app.ads;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import app.billing.BillingManager;

import sk.talberel.musicandvideo.AndroidApp;
import sk.talberel.musicandvideo.ui.MainActivity;

/**
 * Handle callback after clicking remove ads menu item.
 */
public final class RemoveAdsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RemoveAdsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final AlertDialog adsDialog = this.activity.adsDialog;
        if (adsDialog != null) {
            // The dialog is closed before any purchase step, even when no billing flow is
            // launched.
            adsDialog.dismiss();
        }
        // initiate purchase flow for removing ads
        BillingManager billingManager = AndroidApp.getAdsManager().billingManager;
        // buying activity
        Activity activity = this.activity;
        String skuId = "remove_ads";
        // When not ready, this click only reconnects, with billingManager as the connection
        // listener. The user has to click again to buy.
        if (!billingManager.billingClient.isReady()) {
            // not connected to the billing client, connect again
            billingManager.billingClient.startConnection(billingManager);
            return;
        }
        // client connected, get SKU details needed for making a flow
        SkuDetails skuDetails = billingManager.skuDetailsMap.get(skuId);
        // If the SKU details have not been fetched yet, the click does nothing.
        if (skuDetails != null) {
            billingManager.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        }
    }
}
