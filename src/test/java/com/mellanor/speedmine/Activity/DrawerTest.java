/*
 * Robolectric tests of the main screen's drawer entries and the screens they open: refer and
 * support dialogs, blog, offers, the currency converter, push notifications and logout. Before
 * each test a fresh user logs in and MainActivity is built, and the test waits until the free ETH
 * plan timing is stored, which shows the screen's first load has finished. Started screens are
 * read through Screen.started.
 */
package com.mellanor.speedmine.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.support.Backend;
import com.mellanor.speedmine.support.Screen;
import com.mellanor.speedmine.support.ServerTest;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.FirebaseMessageReceiver;
import com.mellanor.speedmine.utils.StoreUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import im.crisp.client.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends ServerTest {
    /**
     * Rebuilt before each test, so every test starts from a fresh main screen.
     */
    private MainActivity main;

    @Before
    public void openMainScreen() {
        Backend.logIn(server, RuntimeEnvironment.getApplication(), "drawer" + System.nanoTime() + "@speedmine.test");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreUserData user = new StoreUserData(main);
        // Clicking before this value is stored would race the main screen's initial requests.
        Backend.await(() -> !user.getString("FREE_PLAN_TIMING_ETH").isEmpty());
    }


    @Test
    public void referSupportAndLiveChat() {
        main.findViewById(R.id.refer).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog refer = ShadowDialog.getLatestDialog();
        assertTrue(Screen.texts(refer.getWindow().getDecorView()).contains("Invite a friend: you both get 1000 Satoshi and 1000 Gwei once they sign up and start mining."));
        // Screen.click finds the view in the dialog by its visible text; the share action is
        // expected to start a chooser.
        Screen.click(refer.getWindow().getDecorView(), "Refer & Earn");
        assertTrue(Screen.started(main).contains(Intent.ACTION_CHOOSER));

        main.findViewById(R.id.support).performClick();
        // No wait is needed here: the support dialog opens synchronously on click.
        Dialog support = ShadowDialog.getLatestDialog();
        Screen.click(support.getWindow().getDecorView(), "Live Chat");
        assertTrue(Screen.started(main).contains(ChatActivity.class.getName()));
    }

    @Test
    public void blogOffersAndConverterOpenFromTheDrawer() {
        main.findViewById(R.id.blog).performClick();
        main.findViewById(R.id.offer).performClick();
        main.findViewById(R.id.converter).performClick();
        // All three clicks are checked against a single list of started screens.
        List<String> screens = Screen.started(main);
        assertTrue(screens.containsAll(List.of(BlogActivity.class.getName(), OfferActivity.class.getName(), Converter.class.getName())));

        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class).setup().get();
        assertEquals(Constants.BLOG_URL, shadowOf((android.webkit.WebView) blog.findViewById(R.id.web_blog)).getLastLoadedUrl());

        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class).setup().get();
        RecyclerView list = offers.findViewById(R.id.recycler_offer);
        // The offers come from the server, so the test waits for its two rows to be laid out.
        Backend.await(() -> list.getChildCount() == 2);
        assertEquals("Double mining speed on X20 plans this week", ((TextView) list.getChildAt(0).findViewById(R.id.txt)).getText().toString());

        Converter converter = Robolectric.buildActivity(Converter.class).setup().get();
        ((EditText) converter.findViewById(R.id.edt_amount)).setText("2");
        ((Spinner) converter.findViewById(R.id.spinner_currency)).setSelection(1);
        TextView result = converter.findViewById(R.id.txt_result);
        // Keeps clicking convert until the result has an "=": clicks made before the rates arrive
        // do not produce a result.
        Backend.await(() -> {
            converter.findViewById(R.id.btn_convert).performClick();
            return result.getText().toString().contains("=");
        });
        // The expected 79,580.22 EUR for 2 BTC implies a server rate of 39,790.11 per BTC, shown
        // with grouping separators.
        assertEquals("2 BTC = 79,580.22 EUR", result.getText().toString());
        ((EditText) converter.findViewById(R.id.edt_amount)).setText(".");
        converter.findViewById(R.id.btn_convert).performClick();
        assertEquals("Enter an amount", result.getText().toString());
    }

    @Test
    public void pushNotificationOpensTheOffers() {
        // The gcm.n.* keys are the notification fields of an FCM message bundle; they give the
        // receiver a title and a body to post.
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New offer");
        data.putString("gcm.n.body", "X20 at half price");
        FirebaseMessageReceiver receiver = Robolectric.buildService(FirebaseMessageReceiver.class).get();
        receiver.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The saved intent behind the notification's content PendingIntent shows which screen a
        // tap opens.
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(OfferActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheUserUnlessMining() {
        Home_N_flags(false);
        main.findViewById(R.id.logout_slide).performClick();
        assertFalse(Screen.started(main).contains(LoginActivity.class.getName()));
        Home_N_flags(true);
        main.findViewById(R.id.logout_slide).performClick();
        assertTrue(Screen.started(main).contains(LoginActivity.class.getName()));
        assertFalse(new StoreUserData(main).getBoolean(Constants.ISLOGGEDIN));
    }

    /**
     * Writes a static field, so its value lives on past this test and each case sets it explicitly
     * before clicking.
     */
    private static void Home_N_flags(boolean notMining) {
        com.mellanor.speedmine.Fragment.Home_N.checkmining = notMining;
    }
}
