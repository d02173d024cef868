/*
 * Robolectric test of the main screen after login: it waits for the billing licence and plan
 * timings to be stored, then checks the three pager pages, back navigation from the upgrade page,
 * and opening the drawer. The pager and drawer are reached through MainActivity's static fields.
 */
package com.mellanor.speedmine.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.StoreUserData;
import com.mellanor.speedmine.support.Backend;
import com.mellanor.speedmine.support.ServerTest;
import com.mellanor.speedmine.support.Screen;

import androidx.core.view.GravityCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        Backend.logIn(server, RuntimeEnvironment.getApplication(), "main@speedmine.test");
    }

    @Test
    public void mainScreenShowsThreePagesTheDrawerAndLoadsPlansAndBilling() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreUserData user = new StoreUserData(activity);
        // Both values come from separate asynchronous loads, so the test waits for both before
        // checking them.
        Backend.await(() -> !user.getString("licence_key").isEmpty() && !user.getString("FREE_PLAN_TIMING_ETH").isEmpty());
        assertEquals("local-billing-licence", user.getString("licence_key"));
        assertEquals("5", user.getString("BASIC_PLAN_TIMING_BTC"));
        assertEquals(3, MainActivity.pagerView.getAdapter().getCount());

        activity.findViewById(R.id.upgrade).performClick();
        // The upgrade tab selects page 1, and back returns to page 0 instead of leaving the
        // screen.
        assertEquals(1, MainActivity.pagerView.getCurrentItem());
        activity.onBackPressed();
        assertEquals(0, MainActivity.pagerView.getCurrentItem());

        activity.findViewById(R.id.nav).performClick();
        // Robolectric draws no frames: the test drives the drawer's slide as drawing would.
        Backend.await(() -> {
            // Each poll advances the drawer's slide by one step until it reports open.
            MainActivity.drawerLayout.computeScroll();
            return MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
        // The drawer's entries are checked by their visible text once it is open.
        assertTrue(Screen.texts(activity).contains("Withdraw History"));
    }
}
