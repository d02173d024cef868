/*
 * Drives the app's AddCall against the backend server that ServerTest starts, checking
 * registration, login, session tokens, the wallet list, balance updates and withdrawals end to
 * end. Each test builds a bare Activity as the context. The call helper turns key/value pairs into
 * a request map, hands it to AddCall.handleCall with a listener that fills a two-slot array, and
 * waits with Backend.await until either slot is set. Later calls use the "device_token" kept in
 * StoreUserData, so the order of calls within a test matters; ServerTest gives each test a fresh
 * database.
 */
package com.mellanor.speedmine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;
import com.mellanor.speedmine.Pojo.GetWalletModel;
import com.mellanor.speedmine.Pojo.LoginModel;
import com.mellanor.speedmine.Pojo.RegisterItem;
import com.mellanor.speedmine.Pojo.SuccessModel;
import com.mellanor.speedmine.support.Backend;
import com.mellanor.speedmine.support.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class AddCallTest extends ServerTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can serve as the
        // context for AddCall and StoreUserData.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Sends one call through the app's AddCall and waits for its answer. */
    private Object[] call(int tag, String... pairs) {
        // The arguments are read as key, value, key, value. For example ("email", "a", "password",
        // "b") becomes {email=a, password=b}, and a repeated key keeps its last value.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        // Slot 0 gets what onLoaded receives and slot 1 what onFailed receives. The array lets the
        // anonymous listener hand results to the lambda that Backend.await checks.
        Object[] result = new Object[2];
        new AddCall().handleCall(activity, tag, map, new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                result[0] = object;
            }

            @Override
            public void onFailed(Object object) {
                result[1] = object;
            }
        }, true);
        // Returns only once a non-null object has reached either slot, so a listener called with
        // null would keep this waiting.
        Backend.await(() -> result[0] != null || result[1] != null);
        // Callers read slot 0 and cast it, so after a failed call they get null and their next
        // dereference throws.
        return result;
    }

    @Test
    public void registerThenLoginAndTheTokenRidesOnLaterCalls() {
        // Registering should answer with status "1" and leave the answer's token in StoreUserData
        // under "device_token", which later calls send.
        RegisterItem registered = (RegisterItem) call(10002, "name", "Ann", "email", "ann@speedmine.test", "password", "secret1")[0];
        assertEquals("1", registered.getData().getStatus());
        assertEquals(registered.getData().getToken(), new StoreUserData(activity).getString("device_token"));

        LoginModel loggedIn = (LoginModel) call(10001, "email", "ann@speedmine.test", "password", "secret1")[0];
        assertEquals("1", loggedIn.getData().getStatus());
        // The wallet call (tag 10011, no parameters) answers with raw JSON. Right after login it
        // carries the session-expired message, so the token then in StoreUserData is refused.
        String wallets = (String) call(10011)[0];
        assertEquals("Session expired.LOGOUT and LOGIN again", new Gson().fromJson(wallets, SuccessModel.class).getMsg());

        // Storing the login token by hand makes the next wallet call succeed.
        new StoreUserData(activity).setString("device_token", loggedIn.getData().getToken());
        GetWalletModel model = new Gson().fromJson((String) call(10011)[0], GetWalletModel.class);
        assertEquals("1", model.getStatus());
        // A newly registered account starts with three wallets.
        assertEquals(3, model.getData().size());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        call(10002, "name", "Bob", "email", "bob@speedmine.test", "password", "right");
        LoginModel reply = (LoginModel) call(10001, "email", "bob@speedmine.test", "password", "wrong")[0];
        assertEquals("0", reply.getData().getStatus());
        assertEquals("Wrong password", reply.getData().getMsg());
    }

    @Test
    public void withdrawIsCheckedAgainstTheBalance() {
        call(10002, "name", "Cy", "email", "cy@speedmine.test", "password", "pw");
        GetWalletModel wallets = new Gson().fromJson((String) call(10011)[0], GetWalletModel.class);
        // The first wallet is treated as the BTC one, which is what the withdrawals below draw on.
        String btcWallet = wallets.getData().get(0).getId();
        assertEquals("1", new Gson().fromJson((String) call(10015, "id", btcWallet, "balance", "5000")[0], SuccessModel.class).getStatus());

        SuccessModel refused = new Gson().fromJson((String) call(10005, "wallet_type", "BTC", "wallet_address", "bc1q", "amount", "6000", "user_type", "free")[0], SuccessModel.class);
        assertEquals("0", refused.getStatus());
        SuccessModel accepted = new Gson().fromJson((String) call(10005, "wallet_type", "BTC", "wallet_address", "bc1q", "amount", "2000", "user_type", "free")[0], SuccessModel.class);
        assertEquals("1", accepted.getStatus());
        wallets = new Gson().fromJson((String) call(10011)[0], GetWalletModel.class);
        assertEquals("3000", wallets.getData().get(0).getBalance());
    }

    @Test
    public void tamperedDataIsRejected() throws Exception {
        // Posts straight to the login address without AddCall, so the request body can be built by
        // hand.
        HttpURLConnection connection = (HttpURLConnection) new URL(new String(Constants.BASE_URL) + new String(Constants.URL_LOGIN)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("session", SecCheck.encrypt("abcde", Constants.thing));
        // The data is sealed with Constants.thing1 plus "zzzzz" as its key, not the key AddCall
        // uses, so the server cannot read it and must answer 400.
        connection.getOutputStream().write(("data=" + SecCheck.encrypt("email=x", Constants.thing1 + "zzzzz") + "&d_info=x").getBytes(StandardCharsets.UTF_8));
        assertEquals(400, connection.getResponseCode());
        // A normal login through AddCall still gets a LoginModel after the rejected request.
        assertTrue(call(10001, "email", "nobody@speedmine.test", "password", "x")[0] instanceof LoginModel);
    }
}
