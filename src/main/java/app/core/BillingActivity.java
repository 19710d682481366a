package app.core;

import com.android.billingclient.api.Purchase;

import app.billing.BillingManager;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Base class that also tracks and acknowledges in-app purchases.
 */
public abstract class BillingActivity extends BaseActivity {

    public BillingManager billingManager;

    public final MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();

    /**
     * Acknowledge purchases that have not been acknowledged already and check whether ads were removed.
     */
    public final void acknowledgePurchases() {
        // Null until a purchase list has been posted. In that case purchaseChecked keeps its
        // earlier value.
        List<Purchase> purchases = this.purchases.getValue();
        if (purchases == null) {
            return;
        }

        for (Purchase purchase : purchases) {
            if (!purchase.isAcknowledged()) {
                billingManager.acknowledge(purchase);
            }
        }

        //check purchases and update purchaseChecked
        //a pending purchase does not count, only a purchased one
        purchaseChecked = !purchases.isEmpty() && purchases.stream().anyMatch(it ->
                it.getSkus().contains("remove_ads")
                        && it.getPurchaseState() == Purchase.PurchaseState.PURCHASED);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //billing manager singleton
        BillingManager.Companion companion = BillingManager.Companion;
        // An existing BillingManager.instance is reused. Otherwise a new one is created and stored
        // there, so later reads share it.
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
