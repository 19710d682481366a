package app.ads;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import app.player.core.billing.BillingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import k.a.a.a.d0;
import k.a.a.a.e0;

import org.json.JSONException;
import org.json.JSONObject;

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
        final j.b.c.r adsDialog = this.activity.adsDialog;
        if (adsDialog != null) {
            adsDialog.dismiss();
        }
        // initiate purchase flow for removing ads
        BillingManager billingManager = AndroidApp.getAdsManager().billingManager;
        // buying activity
        Activity activity = this.activity;
        String skuId = "remove_ads";
        if (!billingManager.billingClient.a()) {
            // not connected to the billing client, connect again
            billingManager.billingClient.b(billingManager);
            return;
        }
        // client connected, get SKU details needed for making a flow
        SkuDetails skuDetails = billingManager.skuDetailsMap.get(skuId);
        if (skuDetails != null) {
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<SkuDetails>();
            skuDetailsList.add(skuDetails);
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            int listSize = skuDetailsList.size();
            for (int i = 0; i < listSize; i++) {
                if (skuDetailsList.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (skuDetailsList.size() > 1) {
                SkuDetails firstDetails = skuDetailsList.get(0);
                String firstType = firstDetails.b();
                int typeCheckSize = skuDetailsList.size();
                for (int i = 0; i < typeCheckSize; i++) {
                    SkuDetails otherDetails = skuDetailsList.get(i);
                    if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs")
                            && !firstType.equals(otherDetails.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = firstDetails.c();
                int packageCheckSize = skuDetailsList.size();
                for (int i = 0; i < packageCheckSize; i++) {
                    SkuDetails otherDetails = skuDetailsList.get(i);
                    if (!firstType.equals("play_pass_subs") && !otherDetails.b().equals("play_pass_subs")
                            && !firstPackage.equals(otherDetails.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            k.a.a.a.f_2 flowParams = new k.a.a.a.f_2();
            flowParams.a = !skuDetailsList.get(0).c().isEmpty();
            flowParams.b = null;
            flowParams.e = null;
            flowParams.c = null;
            flowParams.d = null;
            flowParams.f = 0;
            flowParams.g = skuDetailsList;
            flowParams.h = false;
            k.a.a.a.d billingClient = (k.a.a.a.d) billingManager.billingClient;
            k.a.a.a.g result;
            if (!billingClient.a()) {
                result = k.a.a.a.r.l;
            }
            else {
                ArrayList<SkuDetails> skuDetailsList2 = new ArrayList<SkuDetails>();
                skuDetailsList2.addAll(flowParams.g);
                SkuDetails skuDetails2 = skuDetailsList2.get(0);
                String type = skuDetails2.b();
                if (type.equals("subs") && !billingClient.h) {
                    k.d.b.a.e.e.a.b("BillingClient", "Current client doesn't support subscriptions.");
                    result = k.a.a.a.r.n;
                }
                else {
                    String sku2_2 = flowParams.c;
                    if (sku2_2 != null && !billingClient.i) {
                        k.d.b.a.e.e.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                        result = k.a.a.a.r.o;
                    }
                    else {
                        boolean hasExtraParams = flowParams.h || flowParams.b != null || flowParams.e != null || flowParams.f != 0 || flowParams.a;
                        if (hasExtraParams && !billingClient.k_3) {
                            k.d.b.a.e.e.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = k.a.a.a.r.g;
                        }
                        else if (skuDetailsList2.size() > 1 && !billingClient.p) {
                            k.d.b.a.e.e.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                            result = k.a.a.a.r.p;
                        }
                        else {
                            String skusString = "";
                            for (int i = 0; i < skuDetailsList2.size(); i++) {
                                String s2 = String.valueOf(skusString);
                                String s3 = String.valueOf(skuDetailsList2.get(i));
                                skusString = new StringBuilder(s2.length() + s3.length()).append(s2).append(s3).toString();
                                if (i < skuDetailsList2.size() - 1) {
                                    skusString = String.valueOf(skusString).concat(", ");
                                }
                            }
                            int messageLength = String.valueOf(skusString).length() + 41 + type.length();
                            k.d.b.a.e.e.a.a("BillingClient", new StringBuilder(messageLength).append("Constructing buy intent for ").append(skusString).append(", item type: ").append(type).toString());
                            k.a.a.a.g K0;
                            Callable callable;
                            if (billingClient.k_3) {
                                boolean enablePendingPurchases = billingClient.l;
                                boolean pendingPurchasesSupported = billingClient.q;
                                String str = billingClient.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", str);
                                int prorationMode = flowParams.f;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    bundle.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.e)) {
                                    bundle.putString("obfuscatedProfileId", flowParams.e);
                                }
                                if (flowParams.h) {
                                    bundle.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<String>(Arrays.asList(new String[]{flowParams.c})));
                                }
                                if (!TextUtils.isEmpty(flowParams.d)) {
                                    bundle.putString("oldSkuPurchaseToken", flowParams.d);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                if (enablePendingPurchases && pendingPurchasesSupported) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                ArrayList<String> skuDetailsTokens = new ArrayList<String>();
                                ArrayList<String> offerIdTokens = new ArrayList<String>();
                                ArrayList<String> offerIds = new ArrayList<String>();
                                ArrayList<Integer> offerTypes = new ArrayList<Integer>();
                                boolean containsOfferIdToken = false;
                                boolean containsOfferId = false;
                                boolean containsOfferType = false;
                                for (int j = 0, skuDetailsListSize = skuDetailsList2.size(); j < skuDetailsListSize; ++j) {
                                    SkuDetails skuDetails3 = skuDetailsList2.get(j);
                                    if (!skuDetails3.b.optString("skuDetailsToken").isEmpty()) {
                                        skuDetailsTokens.add(skuDetails3.b.optString("skuDetailsToken"));
                                    }
                                    String originalJson = skuDetails3.a;
                                    String offerIdToken = "";
                                    try {
                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                    }
                                    catch (JSONException ex) {
                                    }
                                    String offerId = skuDetails3.b.optString("offer_id");
                                    int offerType = skuDetails3.b.optInt("offer_type");
                                    offerIdTokens.add(offerIdToken);
                                    containsOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    containsOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(offerType);
                                    containsOfferType |= (offerType != 0);
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (containsOfferIdToken) {
                                    if (!billingClient.n) {
                                        K0 = k.a.a.a.r.h;
                                        billingClient.d.b.a_4.a(K0, null);
                                        return;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (containsOfferId) {
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                }
                                if (containsOfferType) {
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                }
                                boolean hasPackageName;
                                if (!TextUtils.isEmpty(skuDetails2.c())) {
                                    bundle.putString("skuPackageName", skuDetails2.c());
                                    hasPackageName = true;
                                }
                                else {
                                    hasPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                if (skuDetailsList2.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<String>(skuDetailsList2.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<String>(skuDetailsList2.size() - 1);
                                    for (int k = 1; k < skuDetailsList2.size(); ++k) {
                                        additionalSkus.add(skuDetailsList2.get(k).a());
                                        additionalSkuTypes.add(skuDetailsList2.get(k).b());
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    }
                                    catch (PackageManager.NameNotFoundException ex2) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int apiVersion = billingClient.o && hasPackageName ? 15 : billingClient.l ? 9 : flowParams.h ? 7 : 6;
                                callable = new d0(billingClient, apiVersion, skuDetails2, type, flowParams, bundle);
                            }
                            else {
                                callable = sku2_2 != null ? new e0(billingClient, flowParams, skuDetails2)
                                        : new k.a.a.a.j_2(billingClient, skuDetails2, type);
                            }
                            Future task = billingClient.e(callable, 5000L, null);
                            try {
                                Bundle bundle2 = (Bundle) task.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = k.d.b.a.e.e.a.d(bundle2, "BillingClient");
                                String debugMessage = k.d.b.a.e.e.a.e(bundle2, "BillingClient");
                                if (responseCode != 0) {
                                    k.d.b.a.e.e.a.b("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                    k.a.a.a.g result2 = new k.a.a.a.g();
                                    result2.a = responseCode;
                                    result2.b = debugMessage;
                                    billingClient.d.b.a_4.a(result2, null);
                                    return;
                                }
                                final Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) bundle2.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            }
                            catch (TimeoutException | CancellationException ex3) {
                                int length = String.valueOf(skusString).length();
                                k.d.b.a.e.e.a.b("BillingClient", new StringBuilder(length + 68).append("Time out while launching billing flow: ; for sku: ").append(skusString).append("; try to reconnect").toString());
                                K0 = k.a.a.a.r.m;
                                billingClient.d.b.a_4.a(K0, null);
                                return;
                            }
                            catch (Exception ex5) {
                                int length2 = String.valueOf(skusString).length();
                                k.d.b.a.e.e.a.b("BillingClient", new StringBuilder(length2 + 69).append("Exception while launching billing flow: ; for sku: ").append(skusString).append("; try to reconnect").toString());
                                K0 = k.a.a.a.r.l;
                                billingClient.d.b.a_4.a(K0, null);
                                return;
                            }
                            k.a.a.a.g okResult = k.a.a.a.r.k;
                            return;
                        }
                    }
                }
            }
            billingClient.d.b.a_4.a(result, null);
        }
    }
}
