/*
 * Walks the withdraw page through each refusal and then a confirmed payout. A new user with a
 * server balance of 20000 and a BTC address opens the main screen. The page must show that balance
 * and the plan's minimum. It must also show a local balance changed to 20500 once the page is
 * opened again. Amounts that are too short, below the minimum or too large are refused next,
 * followed by running mining and a missing address. A confirmed 12000 must leave 8000 on the
 * server, and with no stored plan the page asks to try again.
 */
package com.mellanor.speedmine.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.mellanor.speedmine.Activity.AddWalletAddressActivity;
import com.mellanor.speedmine.Activity.MainActivity;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.database.AppDatabase;
import com.mellanor.speedmine.support.Backend;
import com.mellanor.speedmine.support.ServerTest;
import com.mellanor.speedmine.utils.Constant;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.StoreUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import entity.WalletRecord;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends ServerTest {

    @Test
    public void withdrawIsRefusedForEachReasonThenConfirmedAndSent() {
        Application app = RuntimeEnvironment.getApplication();
        Backend.logIn(server, app, "payout" + System.nanoTime() + "@speedmine.test");
        String token = new StoreUserData(app).getString("device_token");
        String walletId = JsonParser.parseString(server.answer("GET_WALLET_ADDRESS", Map.of(), token)).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // The balance and address are set on the server before the activity opens, so the first
        // load brings them in.
        server.answer("UPDATE_BALANCE", Map.of("id", walletId, "balance", "20000"), token);
        server.answer("ADD_WALLET_ADDRESS", Map.of("wallet_type", "BTC", "wallet_address", "bc1qpayout"), token);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDatabase db = Constant.appDatabase(main);
        // Checks are only valid once the plan row exists and the server's address has been copied
        // into the local BTC wallet.
        Backend.await(() -> Constants.BALANCE_API_LOADED && db.miningPlanDao().findPlanByType("btc") != null
                && "bc1qpayout".equals(db.walletDao().findByType("btc").walletAddress));
        main.findViewById(R.id.withdraw).performClick();
        // Runs the page switch queued by the click, so the labels are filled in before they are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("20000 Sat", ((TextView) main.findViewById(R.id.btc_total_balance)).getText().toString());
        // The minimum label shows the plan's withdrawl string unchanged.
        assertEquals(db.miningPlanDao().findPlanByType("btc").withdrawl, ((TextView) main.findViewById(R.id.minimum_satoshi)).getText().toString());
        // A balance that changes while the page is away shows when it is shown again.
        db.walletDao().updateBalance("20500", "btc");
        // Going to Home and back makes the page read the wallet row again; this is how the changed
        // 20500 appears.
        main.findViewById(R.id.home).performClick();
        main.findViewById(R.id.withdraw).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("20500 Sat", ((TextView) main.findViewById(R.id.btc_total_balance)).getText().toString());
        EditText amount = main.findViewById(R.id.withdraw_satoshi);

        // A single digit is refused before any minimum check.
        amount.setText("5");
        main.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("For Withdraw Enter At Least 2 Digit Value", ShadowToast.getTextOfLatestToast());
        // 5000 is below the minimum of 10000 named in the toast.
        amount.setText("5000");
        main.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("Minimum Withdrawal is 10000", ShadowToast.getTextOfLatestToast());
        // 99999999999 is above both the balance and the int range; this case sets an error on the
        // field rather than showing a toast.
        amount.setText("99999999999");
        main.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("Please Enter Satoshi", amount.getError().toString());

        StoreUserData user = new StoreUserData(main);
        // With the BTC mining flag on, the withdraw is refused in a dialog; the flag is cleared
        // again afterwards.
        user.setBoolean("start_stop_mining_new_1", true);
        amount.setText("12000");
        main.findViewById(R.id.btn_withdraw).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Please Stop Mining first and try again.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        user.setBoolean("start_stop_mining_new_1", false);

        // Rewrites the row with an empty address and every other column kept, so the withdraw
        // opens AddWalletAddressActivity; the same update then restores the address.
        WalletRecord btc = db.walletDao().findByType("btc");
        db.walletDao().update(btc.id, "", btc.startTime, btc.stopTime, btc.balance, btc.userId, btc.miningStatus, btc.walletType, btc.updatedDate, btc.createdDate, btc.todayDate, "btc");
        main.findViewById(R.id.btn_withdraw).performClick();
        assertEquals(AddWalletAddressActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        db.walletDao().update(btc.id, "bc1qpayout", btc.startTime, btc.stopTime, btc.balance, btc.userId, btc.miningStatus, btc.walletType, btc.updatedDate, btc.createdDate, btc.todayDate, "btc");

        // The confirmation dialog must show the stored address before anything is sent.
        main.findViewById(R.id.btn_withdraw).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("bc1qpayout", ((TextView) confirm.findViewById(R.id.address)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Worked number: the server's 20000 minus 12000 must become "8000". The local 20500 is not
        // what the server deducts from.
        Backend.await(() -> server.answer("GET_WALLET_ADDRESS", Map.of(), token).contains("\"balance\":\"8000\""));
        // The result dialog with `btn_ok` follows the reply, and its title must name the amount
        // 12000.
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString().contains("12000"));

        // Before the plan reply has stored a plan there is no minimum to check.
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM MiningPlan");
        // With the MiningPlan table emptied there is no minimum, so the page refuses with a toast.
        main.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("Your plan is loading, try again", ShadowToast.getTextOfLatestToast());
    }
}
