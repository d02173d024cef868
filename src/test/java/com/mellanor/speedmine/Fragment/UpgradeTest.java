/*
 * Checks the upgrade page and its purchase path. It expects six plans for the coin and X20 in the
 * third row. A tap with no completed purchase must leave the server plan at "Basic Plan". After
 * `BillingManager.completeNextPurchase` is called for "btc_x20", the same tap must set the server
 * plan to X20, send a "Plan Purchased Notification" mail, and show the purchase-success dialog. A
 * Play Store billing service is registered with the package manager first, so `MainActivity.bp`
 * can finish initialising.
 */
package com.mellanor.speedmine.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellanor.speedmine.Activity.MainActivity;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.support.Backend;
import com.mellanor.speedmine.support.ServerTest;
import com.mellanor.speedmine.utils.StoreUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.MailServer;
import billing.BillingManager;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest extends ServerTest {

    @Test
    public void plansAreListedPerCoinAndOnlyAPaidPurchaseUpgrades() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.logIn(server, app, "buyer" + System.nanoTime() + "@speedmine.test");
        String token = new StoreUserData(app).getString("device_token");
        // The resolve entry answers the billing bind intent for package "com.android.vending"; it
        // has to be registered before the activity is built.
        ResolveInfo store = new ResolveInfo();
        store.serviceInfo = new ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = "BillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), store);
        // The mail server must be up before the purchase so the notification mail is caught;
        // finally stops it.
        MailServer mail = new MailServer().start();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Plan taps need the billing processor, so nothing is clicked until it reports
            // initialized.
            Backend.await(() -> MainActivity.bp != null && MainActivity.bp.isInitialized());
            main.findViewById(R.id.upgrade).performClick();
            RecyclerView plans = main.findViewById(R.id.upgrade_recycle);
            // `getChildCount() > 2` ensures the third row is laid out before `getChildAt(2)` is
            // used.
            Backend.await(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 6 && plans.getChildCount() > 2);
            assertEquals("X20", ((TextView) plans.getChildAt(2).findViewById(R.id.plan)).getText().toString());

            plans.getChildAt(2).findViewById(R.id.active).performClick();
            // Drains queued work; the server plan must still be Basic Plan, so a tap alone never
            // upgrades.
            Backend.await(() -> true);
            assertTrue(server.answer("USER_MINING_PLAN", Map.of(), token).contains("\"title\":\"Basic Plan\",\"currency_type\":\"BTC\""));

            // After this call, the next tap on the X20 row is expected to complete a purchase.
            BillingManager.completeNextPurchase("btc_x20");
            plans.getChildAt(2).findViewById(R.id.active).performClick();
            Backend.await(() -> server.answer("USER_MINING_PLAN", Map.of(), token).contains("\"title\":\"X20\",\"currency_type\":\"BTC\"") && !mail.mails.isEmpty());
            assertTrue(mail.mails.get(0)[1].contains("Plan Purchased Notification"));
            boolean successShown = false;
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(R.id.txt_message);
                // `|=` keeps a match from any shown dialog, not only the last one; a dialog
                // without `txt_message` is skipped.
                successShown |= message != null && main.getString(R.string.purchase_success).contentEquals(message.getText());
            }
            assertTrue(successShown);
        } finally {
            mail.stop();
        }
    }
}
