/*
 * Tests the local database directly, without the main screen. It covers seeding one wallet and one
 * mining row per coin, keeping one plan row per coin, storing daily mining per coin and date, and
 * reading back the per-coin mining counters. Before each test, the process-wide AppDatabase
 * instance is cleared by reflection and a new one is opened through `Constant.appDatabase`, so
 * rows from one test cannot leak into another.
 */
package com.mellanor.speedmine.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.gson.Gson;
import com.mellanor.speedmine.Pojo.MiningPlanModel;
import com.mellanor.speedmine.utils.Constant;
import com.mellanor.speedmine.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import entity.DailyMining;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private Activity activity;
    private AppDatabase db;

    /** The app keeps one database for the process; each test starts from a new one. */
    public static void forgetDatabase() throws Exception {
        // Reads the private static INSTANCE field by reflection; setting it to null makes the next
        // open start over.
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void openDatabase() throws Exception {
        forgetDatabase();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        db = Constant.appDatabase(activity);
    }

    @Test
    public void setAmountValueSeedsOneWalletAndMiningRowPerCoinOnce() {
        // Seeding runs twice around a balance change; the 1500 survives and only one btc wallet
        // row exists, so a second run inserts nothing for a coin that already has rows.
        Constants.setAmountValue(activity);
        db.walletDao().updateBalance("1500", "btc");
        Constants.setAmountValue(activity);
        assertEquals("1500", db.walletDao().findByType("btc").balance);
        assertEquals("0", db.walletDao().findByType("eth").balance);
        assertEquals("0", db.miningDao().findByType("bch").btcMiningValue);
        assertEquals(1, count("Wallet WHERE mining_type = 'btc'"));
        // Three mining rows, one per seeded coin (btc, eth and bch among them).
        assertEquals(3, count("Mining"));
        // Repeated calls to `Constant.appDatabase` return the same instance.
        assertEquals(Constant.appDatabase(activity), db);
    }

    @Test
    public void addMiningPlanInsertsThenUpdatesTheCoinsPlan() {
        assertNull(db.miningPlanDao().findPlanByType("btc"));
        // A second plan for "btc" overwrites title, daily mining and withdrawl in the same row, so
        // the count stays 1 and "eth" gets none.
        Constant.addMiningPlan(db, plan("Basic Plan", "0.0001", "Instant"), "btc");
        Constant.addMiningPlan(db, plan("X20", "0.002", "5000"), "btc");
        assertEquals("X20", db.miningPlanDao().findPlanByType("btc").title);
        assertEquals("0.002", db.miningPlanDao().findPlanByType("btc").dailyMining);
        assertEquals("5000", db.miningPlanDao().findPlanByType("btc").withdrawl);
        assertEquals(1, count("MiningPlan"));
        assertNull(db.miningPlanDao().findPlanByType("eth"));
    }

    @Test
    public void dailyMiningIsKeptPerCoinAndDate() {
        // Rows for two dates of one coin keep their own balances, 90.0 and 250.0; an unknown coin
        // or date returns null.
        db.dailyMiningDao().insert(new DailyMining("2026-12-15", "btc"));
        db.dailyMiningDao().updateBalance(90.0, "2026-12-15", "btc");
        db.dailyMiningDao().insert(new DailyMining("2026-12-16", "btc"));
        db.dailyMiningDao().updateBalance(250.0, "2026-12-16", "btc");
        assertEquals(250.0, db.dailyMiningDao().findDailyMining("btc", "2026-12-16").balance, 0);
        assertEquals(90.0, db.dailyMiningDao().findDailyMining("btc", "2026-12-15").balance, 0);
        assertNull(db.dailyMiningDao().findDailyMining("eth", "2026-12-16"));
        assertNull(db.dailyMiningDao().findDailyMining("btc", "2026-12-17"));
    }

    @Test
    public void miningCounterAndTotalAreReadBackFromTheCoinsRow() {
        Constants.setAmountValue(activity);
        // Each counter has its own column, and the eth total is read back from the `ethTimer`
        // field; columns left alone stay "0".
        db.miningDao().updateBtcMining("120");
        db.miningDao().updateEthMining("340");
        db.miningDao().updateEthTotal("1340");
        assertEquals("120", db.miningDao().findByType("btc").btcMiningValue);
        assertEquals("340", db.miningDao().findByType("eth").ethMiningValue);
        assertEquals("1340", db.miningDao().findByType("eth").ethTimer);
        assertEquals("0", db.miningDao().findByType("btc").ethMiningValue);
    }

    /**
     * Builds the plan through Gson from snake_case JSON, so fields are filled by the model's own
     * name mapping; id "7" and expiry "30" are fixed.
     */
    private static MiningPlanModel.Data plan(String title, String dailyMining, String withdrawl) {
        return new Gson().fromJson("{\"id\":\"7\",\"title\":\"" + title + "\",\"daily_mining\":\"" + dailyMining + "\",\"withdrawl\":\""
                + withdrawl + "\",\"expiry\":\"30\"}", MiningPlanModel.Data.class);
    }

    /**
     * `from` is a table, optionally with a WHERE clause, pasted into the SQL. COUNT(*) always
     * yields one row, so moveToFirst cannot miss, and try-with-resources closes the cursor.
     */
    private int count(String from) {
        try (android.database.Cursor cursor = db.query("SELECT COUNT(*) FROM " + from, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
