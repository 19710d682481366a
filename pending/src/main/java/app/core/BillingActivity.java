package app.core;

import com.android.billingclient.api.Purchase;

import app.billing.BillingManager;

import j.s.u;

import java.util.List;

/**
 * Base class that also tracks and acknowledges in-app purchases.
 */
public abstract class BillingActivity extends BaseActivity {

    public BillingManager billingManager;

    public final u<List<Purchase>> purchases = new u<>();

    /**
     * Acknowledge purchases that have not been acknowledged already and check whether ads were removed.
     */
    public final void acknowledgePurchases() {
        List<Purchase> purchases = this.purchases.d();
        if (purchases == null) {
            return;
        }

        for (Purchase purchase : purchases) {
            if (!purchase.c.optBoolean("acknowledged", true)) {
                billingManager.acknowledge(purchase);
            }
        }

        //check purchases and update purchaseChecked
        //purchase state 4 counts as pending (2), anything else as purchased (1)
        purchaseChecked = !purchases.isEmpty() && purchases.stream().anyMatch(it ->
                "remove_ads".equals(it.c.optString("productId"))
                        && (it.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //billing manager singleton
        BillingManager.Companion companion = BillingManager.Companion;
        BillingManager instance = BillingManager.instance;
        if (instance == null) {
            synchronized (companion) {
                instance = new BillingManager();
                BillingManager.instance = instance;
            }
        }
        billingManager = instance;
    }
}
