/*
 * Stand-in for the Google Play in-app billing client (the store can't be had here).
 * It answers unpaid: nothing is ever owned and every purchase is refused, unless a test's own
 * call to completeNextPurchase lets the next purchase of one product go through.
 */
package billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class BillingManager {

    /** What the app hears from the store. */
    public interface BillingHandler {
        void onProductPurchased(String productId, PurchaseDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** The store's answer when the user does not pay. */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static final Set<String> nextPurchases = new HashSet<>();
    private final Set<String> owned = new HashSet<>();
    private final BillingHandler handler;
    private boolean initialized;

    public BillingManager(Activity activity, String licenceKey, String merchantId, BillingHandler handler) {
        this.handler = handler;
    }

    /** For tests only: the next purchase of this product is paid. */
    public static void completeNextPurchase(String productId) {
        nextPurchases.add(productId);
    }

    public void initialize() {
        initialized = true;
        handler.onBillingInitialized();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    public boolean purchase(Activity activity, String productId) {
        if (!nextPurchases.remove(productId)) {
            handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
            return false;
        }
        owned.add(productId);
        handler.onProductPurchased(productId, new PurchaseDetails("{\"productId\":\"" + productId + "\",\"purchaseTime\":" + System.currentTimeMillis() + "}"));
        return true;
    }

    public void release() {
        initialized = false;
    }
}
