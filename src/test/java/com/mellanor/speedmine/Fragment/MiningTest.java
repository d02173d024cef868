/*
 * Exercises mining from the main screen. It covers BTC mining counted into the local database and
 * pushed to the server on stop, stopping at the daily cap, the note and mail for the ETH
 * activation account, and an ETH stop before its service connects. Robolectric does not bind or
 * start services by itself, so both notification services are created per test instance, and their
 * binders are registered for bindService before the activity opens. `runStartedServices` delivers
 * start commands after each switch tap. `openMainScreen` must run first, because it sets `token`,
 * `db` and `user` for the test body.
 */
package com.mellanor.speedmine.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellanor.speedmine.Activity.MainActivity;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.database.AppDatabase;
import com.mellanor.speedmine.support.Backend;
import com.mellanor.speedmine.support.ServerTest;
import com.mellanor.speedmine.utils.Constant;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.NotificationService;
import com.mellanor.speedmine.utils.NotificationService3;
import com.mellanor.speedmine.utils.StoreUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;

import backend.MailServer;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MiningTest extends ServerTest {

    /**
     * JUnit builds a new instance per test method, so each test gets freshly created services.
     */
    private final ServiceController<NotificationService> btcService = Robolectric.buildService(NotificationService.class).create();
    @SuppressWarnings("rawtypes")
    private final ServiceController<NotificationService3> ethService = Robolectric.buildService(NotificationService3.class).create();

    /** As the OS would: the service the app binds hands over its binder. */
    private void serveBinders() {
        Application app = RuntimeEnvironment.getApplication();
        // The Intent given here must match the one the app binds with; the returned binder comes
        // from the service's own onBind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NotificationService.class),
                new ComponentName(app, NotificationService.class), btcService.get().onBind(new Intent()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NotificationService3.class),
                new ComponentName(app, NotificationService3.class), ethService.get().onBind(new Intent()));
    }

    /** As the OS would: a service the app started gets its start command. */
    private void runStartedServices() {
        // Drains the started-service queue. An intent naming NotificationService goes to
        // `btcService`, and any other goes to `ethService`. `startCommand(0, 1)` passes flags 0
        // and start id 1.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            (started.getComponent().getClassName().equals(NotificationService.class.getName()) ? btcService : ethService).startCommand(0, 1);
        }
    }

    /**
     * The first wallet in the server's list is taken to be the BTC wallet; its balance comes back
     * as a string such as "0" or "250".
     */
    private static String btcBalance(String token) {
        JsonObject btc = JsonParser.parseString(server.answer("GET_WALLET_ADDRESS", Map.of(), token)).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        return btc.get("balance").getAsString();
    }

    /**
     * Set by `openMainScreen`; null until it has run.
     */
    private String token;
    private AppDatabase db;
    private StoreUserData user;

    /** A logged-in user with a payout address (and a plan, when given) on an opened main screen. */
    private MainActivity openMainScreen(String email, String coin, String address, String planId) {
        Application app = RuntimeEnvironment.getApplication();
        Backend.logIn(server, app, email);
        token = new StoreUserData(app).getString("device_token");
        // With an address in place, starting mining does not open the address screen.
        server.answer("ADD_WALLET_ADDRESS", Map.of("wallet_type", coin, "wallet_address", address), token);
        // A null planId leaves the account on whatever plan the server gave it at registration.
        if (planId != null) {
            server.answer("UPDATE_ACCOUNT", Map.of("wallet_type", coin, "plan_id", planId), token);
        }
        // Binders must be registered before the activity is built, so binds made during setup can
        // resolve.
        serveBinders();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        db = Constant.appDatabase(main);
        user = new StoreUserData(main);
        // Table keys are lower case ("BTC" becomes "btc"); `Locale.ROOT` keeps this from depending
        // on the device language.
        String type = coin.toLowerCase(java.util.Locale.ROOT);
        // The screen is ready only once the balance call has loaded, the coin's plan row exists,
        // and both stored timing strings are non-empty.
        Backend.await(() -> Constants.BALANCE_API_LOADED && db.miningPlanDao().findPlanByType(type) != null
                && !user.getString("FREE_PLAN_TIMING_" + coin).isEmpty() && !user.getString("today_date_new").isEmpty());
        return main;
    }

    @Test
    public void btcMiningCountsToTheStoreAndStoppingPushesTheBalance() {
        MainActivity main = openMainScreen("miner" + System.nanoTime() + "@speedmine.test", "BTC", "bc1qminer", "6");
        // Plan id "6" is expected to be stored locally under the title "X50".
        assertEquals("X50", db.miningPlanDao().findPlanByType("btc").title);

        // The first tap starts mining; the service's start command only arrives through
        // `runStartedServices`.
        main.findViewById(R.id.mining_switch).performClick();
        runStartedServices();
        // At least 2.5 seconds of wall time pass while the looper keeps running, after which the
        // counter must have reached 1.
        long end = System.currentTimeMillis() + 2500;
        Backend.await(() -> System.currentTimeMillis() > end);
        double mined = Double.parseDouble(db.miningDao().findByType("btc").btcMiningValue);
        assertTrue("mined " + mined, mined >= 1);

        // The second tap stops mining, which should push the counted value to the server. The
        // local wallet balance must then equal the server's exactly (delta 0), and the counter
        // must be back to "0".
        main.findViewById(R.id.mining_switch).performClick();
        Backend.await(() -> !btcBalance(token).equals("0"));
        assertEquals(Double.parseDouble(btcBalance(token)), Double.parseDouble(db.walletDao().findByType("btc").balance), 0);
        assertEquals("0", db.miningDao().findByType("btc").btcMiningValue);
    }

    @Test
    public void btcMiningStopsAtThePlansDailyCapAndPushesWhatWasMined() {
        MainActivity main = openMainScreen("capped" + System.nanoTime() + "@speedmine.test", "BTC", "bc1qcap", "6");
        // The daily row must use the same date string the app stored, or the app would not find
        // it.
        String today = user.getString("today_date_new");
        // Worked number: 100000 already mined today is taken as over the X50 cap, so mining stops
        // at once. The pending counter of 250 is pushed, making the server balance "250".
        db.dailyMiningDao().insert(new entity.DailyMining(today, "btc"));
        db.dailyMiningDao().updateBalance(100000, today, "btc");
        db.miningDao().updateBtcMining("250");

        main.findViewById(R.id.mining_switch).performClick();
        runStartedServices();
        Backend.await(() -> btcBalance(token).equals("250"));
        // "start_stop_mining_new_1" is the BTC mining flag; false means mining was switched off.
        assertTrue(!user.getBoolean("start_stop_mining_new_1"));
        assertEquals("0", db.miningDao().findByType("btc").btcMiningValue);
    }

    @Test
    public void ethMiningForTheActivationAccountShowsTheSetupNoteAndStops() throws Exception {
        // This fixed email is the account that triggers the "Important Note:" dialog, which is why
        // it carries no nanoTime suffix.
        MainActivity main = openMainScreen("activation@speedmine.test", "ETH", "0xminer", null);
        ((android.widget.Spinner) main.findViewById(R.id.select_coin)).setSelection(1);
        // Runs queued work once, so the coin switch settles before the tap.
        Backend.await(() -> true);
        main.findViewById(R.id.mining_switch).performClick();
        runStartedServices();
        Backend.await(() -> noteShown("Important Note:"));
        assertTrue(!user.getBoolean("start_stop_mining_new_3"));
        // The ETH wallet has its address, so no address screen opens.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        // The mail server has to be listening before OK is tapped, to catch the mail sent then;
        // finally always stops it.
        MailServer mail = new MailServer().start();
        try {
            // Taps the first "OK" view in every dialog still showing.
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                ArrayList<android.view.View> ok = new ArrayList<>();
                dialog.getWindow().getDecorView().findViewsWithText(ok, "OK", android.view.View.FIND_VIEWS_WITH_TEXT);
                if (dialog.isShowing() && !ok.isEmpty()) {
                    ok.get(0).performClick();
                }
            }
            Backend.await(() -> !mail.mails.isEmpty());
            // Element 1 of the first captured mail must contain the activation account's email.
            assertTrue(mail.mails.get(0)[1].contains("activation@speedmine.test"));
            assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            mail.stop();
        }
    }

    @Test
    public void ethMiningStoppedBeforeItsServiceConnectsIsStopped() {
        MainActivity main = openMainScreen("early" + System.nanoTime() + "@speedmine.test", "ETH", "0xearly", null);
        ((android.widget.Spinner) main.findViewById(R.id.select_coin)).setSelection(1);
        Backend.await(() -> true);
        // With the static service reference cleared, the switch acts as if the ETH service has not
        // connected yet.
        com.mellanor.speedmine.Mining.ETH_Mining.notificationService3 = null;
        main.findViewById(R.id.mining_switch).performClick();
        // Two taps with no looper run between them: a start and a stop before any connection. Both
        // the mining flag and the bound flag must end false.
        main.findViewById(R.id.mining_switch).performClick();
        assertTrue(!user.getBoolean("start_stop_mining_new_3"));
        assertTrue(!Constants.isServiceBound3);
    }

    /**
     * findViewsWithText matches any view whose text contains the given text, ignoring case; only
     * dialogs still showing count.
     */
    private static boolean noteShown(String text) {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            ArrayList<android.view.View> found = new ArrayList<>();
            dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (dialog.isShowing() && !found.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
