/*
 * Robolectric tests that drive the account screens against the test server inherited from
 * ServerTest: wallet addresses, withdrawal history with refund requests, plan refunds, and the
 * settings screen. Before each test a new user logs in and its device token is kept. Each test
 * clicks through real views, waits with Backend.await for the asynchronous server replies, then
 * checks the server's own answers as raw JSON strings.
 */
package com.mellanor.speedmine.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.support.Backend;
import com.mellanor.speedmine.support.ServerTest;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.StoreUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends ServerTest {
    /**
     * JUnit makes a new instance for each test, so each test registers its own account and server
     * data never carries over between tests.
     */
    private final String email = "acct" + System.nanoTime() + "@speedmine.test";
    private String token;

    @Before
    public void logIn() {
        Backend.logIn(server, RuntimeEnvironment.getApplication(), email);
        // The token is read back from the app's stored user data, so server queries made by the
        // test act as the same user as the screens.
        token = new StoreUserData(RuntimeEnvironment.getApplication()).getString("device_token");
    }

    /**
     * Returns the server's raw JSON; the asserts below match substrings, so they depend on the key
     * order the server writes.
     */
    private String wallets() {
        return server.answer("GET_WALLET_ADDRESS", Map.of(), token);
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void addWalletAddressSavesItAndAsksHomeToReload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddWalletAddressActivity.class).putExtra("WalletType", "1");
        AddWalletAddressActivity activity = Robolectric.buildActivity(AddWalletAddressActivity.class, intent).setup().get();
        fill(activity, R.id.edt_wallet_address, "0xabc123");
        activity.findViewById(R.id.btn_save_address).performClick();
        // The screen finishes only after the save reply arrives, so waiting for isFinishing waits
        // for the server round trip.
        Backend.await(activity::isFinishing);
        assertTrue(Constants.WALLET_ADDRESS_CREATED);
        assertTrue(wallets().contains("\"wallet_type\":\"ETH\",\"wallet_address\":\"0xabc123\""));
    }

    @Test
    public void withdrawHistoryListsRequestsAndAsksForARefund() {
        // Gives the user's first wallet a balance of 900 so that the 400 withdrawal below has
        // funds to draw from.
        server.answer("UPDATE_BALANCE", Map.of("id", JsonParser.parseString(wallets()).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString(), "balance", "900"), token);
        server.answer("MAKE_REQUEST", Map.of("wallet_type", "BTC", "wallet_address", "bc1qq", "amount", "400", "user_type", "free"), token);
        RedeemHistoryActivity activity = Robolectric.buildActivity(RedeemHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_history);
        // The adapter is set once the history reply arrives; exactly one child means only the
        // withdrawal made here is listed.
        Backend.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals("400 SAT", ((TextView) list.getChildAt(0).findViewById(R.id.r_amount)).getText().toString());
        assertEquals("Pending", ((TextView) list.getChildAt(0).findViewById(R.id.r_status)).getText().toString());

        list.getChildAt(0).findViewById(R.id.rl1).performClick();
        // The reason field and the submit button are looked up on the same dialog that held the
        // yes button, after yes was clicked.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        ((EditText) dialog.findViewById(R.id.reason_edit_text_layout)).setText("sent to the wrong address");
        dialog.findViewById(R.id.btn_submit).performClick();
        // The row leaves the list once the refund is filed; the server is then asked for the
        // withdrawal's id to check that the refund points at it.
        Backend.await(() -> list.getAdapter().getItemCount() == 0);
        String withdrawal = JsonParser.parseString(server.answer("WITHDRAW_HISTORY", Map.of(), token)).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        assertTrue(server.answer("GET_USER_REFUND", Map.of(), token).contains("\"reason\":\"sent to the wrong address\",\"redeem_id\":\"" + withdrawal + "\""));
    }

    @Test
    public void aHolderThatShowedASuccessRowTakesTapsForAPendingRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.List<Object> rows = new java.util.ArrayList<>();
        for (String status : new String[]{"1", "0"}) {
            rows.add(new com.google.gson.Gson().fromJson("{\"id\":\"1\",\"method\":\"BTC\",\"detail\":\"bc1q\",\"amount\":\"5\",\"status\":\""
                    + status + "\"}", com.mellanor.speedmine.Pojo.ModelWithdraw.Data.class));
        }
        com.mellanor.speedmine.adapter.RedeemHistoryAdapterSecond adapter = new com.mellanor.speedmine.adapter.RedeemHistoryAdapterSecond(activity, rows);
        // A plain FrameLayout stands in as the parent and view type 0 is passed.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertFalse(holder.itemView.findViewById(R.id.rl1).isEnabled());
        adapter.onBindViewHolder(holder, 1);
        assertTrue(holder.itemView.findViewById(R.id.rl1).isEnabled());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void refundsArePickedByDateRequestedListedAndCancelled() {
        // Putting the user on plan 3 gives the plan spinner its single entry; the direct refund
        // post adds the first of the two rows.
        server.answer("UPDATE_ACCOUNT", Map.of("wallet_type", "BTC", "plan_id", "3"), token);
        server.answer("POST_USER_REFUND", Map.of("order_id", "3", "order_date", "2026-11-30", "reason", "first"), token);
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class).setup().get();
        Backend.await(() -> ((android.widget.Spinner) activity.findViewById(R.id.spinner_plan)).getCount() == 1);
        activity.findViewById(R.id.txt_order_date).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 11 shows as 12 in the date text awaited next.
        picker.updateDate(2026, 11, 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> "2026-12-01".contentEquals(((TextView) activity.findViewById(R.id.txt_order_date)).getText()));
        fill(activity, R.id.edt_reason, "too slow");
        activity.findViewById(R.id.btn_request_refund).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_refund);
        Backend.await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(server.answer("GET_USER_REFUND", Map.of(), token).contains("\"order_id\":\"3\",\"order_date\":\"2026-12-01\""));

        // Both cancelled, the earlier first, before either reply is back.
        for (int row = 0; row < 2; row++) {
            list.getChildAt(row).findViewById(R.id.main_refund_list).performClick();
            // Each row click opens a new confirm dialog, and getLatestDialog returns the one just
            // opened.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        }
        Backend.await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(server.answer("GET_USER_REFUND", Map.of(), token).contains("\"data\":[]"));
        activity.findViewById(R.id.btn_close_refund).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingChangesPasswordAndAddressAndUploadsKyc() throws Exception {
        Setting activity = Robolectric.buildActivity(Setting.class).setup().get();
        // Waiting for the KYC status first makes sure the screen's initial load is done before the
        // password form is used.
        Backend.await(() -> ((TextView) activity.findViewById(R.id.txt_kyc_status)).getText().toString().endsWith("Not submitted"));
        fill(activity, R.id.edt_old_password, "wrong");
        fill(activity, R.id.edt_new_password, "new-pw");
        // A wrong old password brings up a dialog; the new password stays in its field for the
        // next attempt.
        activity.findViewById(R.id.btn_change_password).performClick();
        Backend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        fill(activity, R.id.edt_old_password, "pw");
        activity.findViewById(R.id.btn_change_password).performClick();
        Backend.await(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));

        fill(activity, R.id.edt_new_address, "bc1qnew");
        activity.findViewById(R.id.btn_change_address).performClick();
        Backend.await(() -> "BTC wallet address saved".equals(ShadowToast.getTextOfLatestToast()));

        // A four-byte temp file serves as the picked image; its file URI is handed back as the
        // picker's result.
        File image = File.createTempFile("kyc", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        activity.findViewById(R.id.btn_upload_kyc).performClick();
        // Takes the picker intent the upload button started, so that the result goes back to that
        // same request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Backend.await(() -> ((TextView) activity.findViewById(R.id.txt_kyc_status)).getText().toString().endsWith("Pending review"));
        assertTrue(wallets().contains("\"wallet_type\":\"BTC\",\"wallet_address\":\"bc1qnew\""));
        // Logging in with the new password, and no token, proves that the change reached the
        // server.
        assertTrue(server.answer("LOGIN", Map.of("email", email, "password", "new-pw"), null).contains("\"status\":\"1\""));
    }
}
