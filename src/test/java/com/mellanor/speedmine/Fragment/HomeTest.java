/*
 * Drives the main screen under Robolectric against the inherited `server`. A freshly registered
 * user gets a 30000 balance and a 12000 payout request through the server. The first test then
 * checks the shown balance, plan, speed, price and payout row, that tapping the payout address
 * opens an explorer link, and that switching coin changes speed and price. A second test calls
 * `Constant.liveRate1` with the static key cleared and expects the price in its first view. A
 * third records page threads before opening the activity and expects every thread started since to
 * have ended after the activity is destroyed. Between steps, `Backend.await` pumps the main looper
 * so replies that land on it are handled before anything is read.
 */
package com.mellanor.speedmine.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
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

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * view is not in the current layout.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsBalancesPlanPayoutsPriceAndFollowsTheCoin() {
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives each call a distinct email, so registration never reuses an
        // address.
        Backend.logIn(server, app, "home" + System.nanoTime() + "@speedmine.test");
        // `Backend.logIn` stored the server's token under "device_token", and every
        // `server.answer` call below needs it to act as this user.
        String token = new StoreUserData(app).getString("device_token");
        // The first entry of the wallet list supplies the id that UPDATE_BALANCE addresses.
        String walletId = JsonParser.parseString(server.answer("GET_WALLET_ADDRESS", Map.of(), token)).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Worked number: a 30000 balance minus the 12000 requested below should leave "18000 Sat"
        // on screen, which is what the wait checks.
        server.answer("UPDATE_BALANCE", Map.of("id", walletId, "balance", "30000"), token);
        server.answer("MAKE_REQUEST", Map.of("wallet_type", "BTC", "wallet_address", "bc1qhome", "amount", "12000", "user_type", "free"), token);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView payouts = main.findViewById(R.id.pauout_recycle);
        // Balance, price, payout list and plan fill in separately, so the wait covers all four
        // before any exact value is asserted.
        Backend.await(() -> text(main, R.id.btc_balance).equals("18000 Sat") && text(main, R.id.live_rate).startsWith("$")
                && payouts.getChildCount() == 1 && text(main, R.id.plan).equals("Basic Plan"));
        assertEquals("$43250.12", text(main, R.id.live_rate));
        assertEquals("2 Th/S", text(main, R.id.speed));
        assertEquals("Good", text(main, R.id.connectionstatus));
        assertEquals("12000", ((TextView) payouts.getChildAt(0).findViewById(R.id.r_amount)).getText().toString());

        // The address is a Spanned with a ClickableSpan; calling the first span's onClick acts as
        // a tap on the link. The intent it starts must carry the address "bc1qhome" given to
        // MAKE_REQUEST.
        TextView address = payouts.getChildAt(0).findViewById(R.id.r_title);
        ((android.text.style.ClickableSpan[]) ((android.text.Spanned) address.getText()).getSpans(0, address.length(), android.text.style.ClickableSpan.class))[0].onClick(address);
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent explorer = shadowOf(main).getNextStartedActivity();
        assertEquals("https://www.blockchain.com/btc/address/bc1qhome", explorer.getDataString());

        ((Spinner) main.findViewById(R.id.select_coin)).setSelection(1);
        // Selecting spinner position 1 reloads speed and price for the second coin; the wait ends
        // only when both show that coin's values.
        Backend.await(() -> text(main, R.id.speed).equals("30 Gh/S") && text(main, R.id.live_rate).equals("$2280.55"));
        assertTrue(text(main, R.id.main_bal).endsWith("Sat"));
    }

    @Test
    public void theLivePriceIsAskedForWithTheKeyFromFirestore() {
        // Clearing the static key means `liveRate1` starts with no key already set and still has
        // to end with the price in the first view.
        com.mellanor.speedmine.utils.Constant.nomicskey = null;
        // A plain Activity is enough as the context; of the five views only `views[0]` is checked.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TextView[] views = new TextView[5];
        for (int i = 0; i < views.length; i++) {
            views[i] = new TextView(activity);
        }
        com.mellanor.speedmine.utils.Constant.liveRate1(views[0], views[1], views[2], views[3], "BTC", views[4], activity);
        Backend.await(() -> views[0].getText().toString().equals("$43250.12"));
    }

    @Test
    public void coinSwitchesAndLeavingTheMainScreenLeaveNoPageThreadRunning() {
        Backend.logIn(server, RuntimeEnvironment.getApplication(), "threads" + System.nanoTime() + "@speedmine.test");
        // Threads from earlier tests are recorded first, so only ones this activity starts count
        // against it.
        java.util.Set<Thread> before = pageThreads();
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Spinner coin = controller.get().findViewById(R.id.select_coin);
        coin.setSelection(1);
        // A condition that is already true skips the loop, and `await` then runs one `idle()`,
        // which drains work already queued without moving the clock.
        Backend.await(() -> true);
        coin.setSelection(0);
        Backend.await(() -> true);
        // The lifecycle is driven in order, as the OS would on leaving the screen.
        controller.pause().stop().destroy();
        // This gives started page threads up to 15 seconds to end; a thread that outlives that
        // fails the test with "timed out".
        Backend.await(() -> {
            java.util.Set<Thread> running = pageThreads();
            running.removeAll(before);
            return running.isEmpty();
        });
    }

    /** The threads the Home and Upgrade pages started that still run. */
    private static java.util.Set<Thread> pageThreads() {
        // Threads are matched by runtime class name, so only subclasses nested in Home_N or
        // Upgrade_N (names with a `$` suffix) are caught. A plain `java.lang.Thread` running a
        // Runnable is not caught.
        java.util.Set<Thread> threads = new java.util.HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getClass().getName();
            if (thread.isAlive() && (name.startsWith(Home_N.class.getName() + "$") || name.startsWith(Upgrade_N.class.getName() + "$"))) {
                threads.add(thread);
            }
        }
        return threads;
    }
}
