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

    private final ServiceController<NotificationService> btcService = Robolectric.buildService(NotificationService.class).create();
    @SuppressWarnings("rawtypes")
    private final ServiceController<NotificationService3> ethService = Robolectric.buildService(NotificationService3.class).create();

    /** As the OS would: the service the app binds hands over its binder. */
    private void serveBinders() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NotificationService.class),
                new ComponentName(app, NotificationService.class), btcService.get().onBind(new Intent()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, NotificationService3.class),
                new ComponentName(app, NotificationService3.class), ethService.get().onBind(new Intent()));
    }

    /** As the OS would: a service the app started gets its start command. */
    private void runStartedServices() {
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            (started.getComponent().getClassName().equals(NotificationService.class.getName()) ? btcService : ethService).startCommand(0, 1);
        }
    }

    private static String btcBalance(String token) {
        JsonObject btc = JsonParser.parseString(server.answer("GET_WALLET_ADDRESS", Map.of(), token)).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        return btc.get("balance").getAsString();
    }

    @Test
    public void btcMiningCountsToTheStoreAndStoppingPushesTheBalance() {
        Application app = RuntimeEnvironment.getApplication();
        Backend.logIn(server, app, "miner" + System.nanoTime() + "@speedmine.test");
        String token = new StoreUserData(app).getString("device_token");
        server.answer("ADD_WALLET_ADDRESS", Map.of("wallet_type", "BTC", "wallet_address", "bc1qminer"), token);
        server.answer("UPDATE_ACCOUNT", Map.of("wallet_type", "BTC", "plan_id", "6"), token);
        serveBinders();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDatabase db = Constant.appDatabase(main);
        Backend.await(() -> Constants.BALANCE_API_LOADED && db.miningPlanDao().findPlanByType("btc") != null
                && !new StoreUserData(main).getString("PLATINUM_PLAN_TIMING_BTC").isEmpty());
        assertEquals("X50", db.miningPlanDao().findPlanByType("btc").title);

        main.findViewById(R.id.mining_switch).performClick();
        runStartedServices();
        long end = System.currentTimeMillis() + 2500;
        Backend.await(() -> System.currentTimeMillis() > end);
        double mined = Double.parseDouble(db.miningDao().findByType("btc").btcMiningValue);
        assertTrue("mined " + mined, mined >= 1);

        main.findViewById(R.id.mining_switch).performClick();
        Backend.await(() -> !btcBalance(token).equals("0"));
        assertEquals(Double.parseDouble(btcBalance(token)), Double.parseDouble(db.walletDao().findByType("btc").balance), 0);
        assertEquals("0", db.miningDao().findByType("btc").btcMiningValue);
    }

    @Test
    public void btcMiningStopsAtThePlansDailyCapAndPushesWhatWasMined() {
        Application app = RuntimeEnvironment.getApplication();
        Backend.logIn(server, app, "capped" + System.nanoTime() + "@speedmine.test");
        String token = new StoreUserData(app).getString("device_token");
        server.answer("ADD_WALLET_ADDRESS", Map.of("wallet_type", "BTC", "wallet_address", "bc1qcap"), token);
        server.answer("UPDATE_ACCOUNT", Map.of("wallet_type", "BTC", "plan_id", "6"), token);
        serveBinders();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDatabase db = Constant.appDatabase(main);
        StoreUserData user = new StoreUserData(main);
        Backend.await(() -> Constants.BALANCE_API_LOADED && db.miningPlanDao().findPlanByType("btc") != null
                && !user.getString("PLATINUM_PLAN_TIMING_BTC").isEmpty() && !user.getString("today_date_new").isEmpty());
        String today = user.getString("today_date_new");
        db.dailyMiningDao().insert(new entity.DailyMining(today, "btc"));
        db.dailyMiningDao().updateBalance(100000, today, "btc");
        db.miningDao().updateBtcMining("250");

        main.findViewById(R.id.mining_switch).performClick();
        runStartedServices();
        Backend.await(() -> btcBalance(token).equals("250"));
        assertTrue(!user.getBoolean("start_stop_mining_new_1"));
        assertEquals("0", db.miningDao().findByType("btc").btcMiningValue);
    }

    @Test
    public void ethMiningForTheActivationAccountShowsTheSetupNoteAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.logIn(server, app, "activation@speedmine.test");
        String token = new StoreUserData(app).getString("device_token");
        server.answer("ADD_WALLET_ADDRESS", Map.of("wallet_type", "ETH", "wallet_address", "0xminer"), token);
        serveBinders();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDatabase db = Constant.appDatabase(main);
        Backend.await(() -> Constants.BALANCE_API_LOADED && db.miningPlanDao().findPlanByType("eth") != null
                && !new StoreUserData(main).getString("FREE_PLAN_TIMING_ETH").isEmpty());
        ((android.widget.Spinner) main.findViewById(R.id.select_coin)).setSelection(1);
        Backend.await(() -> true);
        main.findViewById(R.id.mining_switch).performClick();
        runStartedServices();
        Backend.await(() -> noteShown("Important Note:"));
        assertTrue(!new StoreUserData(main).getBoolean("start_stop_mining_new_3"));

        MailServer mail = new MailServer().start();
        try {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                ArrayList<android.view.View> ok = new ArrayList<>();
                dialog.getWindow().getDecorView().findViewsWithText(ok, "OK", android.view.View.FIND_VIEWS_WITH_TEXT);
                if (dialog.isShowing() && !ok.isEmpty()) {
                    ok.get(0).performClick();
                }
            }
            Backend.await(() -> !mail.mails.isEmpty());
            assertTrue(mail.mails.get(0)[1].contains("activation@speedmine.test"));
            assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            mail.stop();
        }
    }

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
