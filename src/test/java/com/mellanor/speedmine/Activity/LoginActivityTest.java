/*
 * Robolectric tests of the login screen and its neighbours: the first-launch intro, register and
 * login, server error dialogs, a password reset mailed through a local mail server, Facebook login
 * with the Graph API answered by a local HTTP server, the session-expired dialog, and the
 * no-network screen. Each test builds a fresh LoginActivity, fills its fields and waits for server
 * replies. It then checks the started screens, dialogs and stored user data.
 */
package com.mellanor.speedmine.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.support.Backend;
import com.mellanor.speedmine.support.Screen;
import com.mellanor.speedmine.support.ServerTest;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.StoreUserData;

import com.sun.net.httpserver.HttpServer;

import backend.MailServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    /**
     * Each call builds a new activity through its full setup lifecycle.
     */
    private static LoginActivity form() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }


    /**
     * Reads the message text of the newest dialog; the cast requires that dialog to be an
     * appcompat AlertDialog.
     */
    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void firstLaunchShowsTheIntroThenTheForm() {
        LoginActivity first = form();
        // On first launch the form starts the intro screen and nothing else.
        assertEquals(java.util.List.of(howitwork.class.getName()), Screen.started(first));
        assertTrue(first.findViewById(R.id.btn_login).isShown());

        howitwork intro = Robolectric.buildActivity(howitwork.class).setup().get();
        // Five Next taps go through the intro to its end, after which it finishes.
        for (int page = 0; page < 5; page++) {
            intro.findViewById(R.id.tvNext).performClick();
        }
        assertTrue(intro.isFinishing());
        // A second form starts nothing, so seeing the intro was stored.
        assertTrue(Screen.started(form()).isEmpty());
    }

    @Test
    public void registerThenLoginOpensTheMainScreen() {
        LoginActivity activity = form();
        fill(activity, R.id.edt_name, "Dee");
        fill(activity, R.id.edt_email, "dee@speedmine.test");
        fill(activity, R.id.edt_password, "pw1");
        activity.findViewById(R.id.btn_register).performClick();
        Backend.await(activity::isFinishing);
        assertTrue(Screen.started(activity).contains(MainActivity.class.getName()));

        // Clearing stored user data logs the app out, so the second form shows the login fields
        // again.
        new StoreUserData(activity).clearData(activity);
        LoginActivity again = form();
        fill(again, R.id.edt_email, "dee@speedmine.test");
        fill(again, R.id.edt_password, "pw1");
        again.findViewById(R.id.btn_login).performClick();
        Backend.await(again::isFinishing);
        assertTrue(Screen.started(again).contains(MainActivity.class.getName()));
        assertEquals("dee@speedmine.test", new StoreUserData(again).getString(Constants.EMAIL));
        // After a login that succeeded, building a new form goes straight to the main screen.
        assertEquals(java.util.List.of(MainActivity.class.getName()), Screen.started(form()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = form();
        fill(activity, R.id.edt_name, "Eve");
        fill(activity, R.id.edt_email, "eve@speedmine.test");
        fill(activity, R.id.edt_password, "right");
        activity.findViewById(R.id.btn_register).performClick();
        Backend.await(activity::isFinishing);

        new StoreUserData(activity).clearData(activity);
        LoginActivity again = form();
        fill(again, R.id.edt_email, "eve@speedmine.test");
        fill(again, R.id.edt_password, "wrong");
        again.findViewById(R.id.btn_login).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Wrong password", dialogMessage());
        assertFalse(again.isFinishing());
    }

    @Test
    public void forgotPasswordMailsANewPasswordThatLogsIn() throws Exception {
        LoginActivity activity = form();
        fill(activity, R.id.edt_email, "nobody@speedmine.test");
        activity.findViewById(R.id.txt_forgot).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No account with this email", dialogMessage());

        // Registers the user directly on the server with no token; a null token is what requests
        // made before login send.
        server.answer("REGISTER", java.util.Map.of("name", "Ida", "email", "ida@speedmine.test", "password", "lost"), null);
        MailServer mail = new MailServer().start();
        try {
            fill(activity, R.id.edt_email, "ida@speedmine.test");
            activity.findViewById(R.id.txt_forgot).performClick();
            Backend.await(() -> dialogMessage().startsWith("Password reset"));
            // Each captured mail is an array whose first element is the recipient and whose second
            // is the body.
            assertEquals("ida@speedmine.test", mail.mails.get(0)[0]);
            // (?s) lets the dot match newlines, so the regex keeps only the word after "Your new
            // password is" in a multi-line body.
            String password = mail.mails.get(0)[1].replaceAll("(?s).*Your new password is (\\S+).*", "$1");
            fill(activity, R.id.edt_password, password);
            activity.findViewById(R.id.btn_login).performClick();
            Backend.await(activity::isFinishing);
            assertTrue(Screen.started(activity).contains(MainActivity.class.getName()));
        } finally {
            // Stopped in finally so that a failed assert still frees the mail server.
            mail.stop();
        }
    }

    /** Facebook's Graph API, answered here at its boundary: https requests go to a local server that knows one user. */
    private static HttpServer graphAnswering(String user) throws Exception {
        // POST requests get a two-part batch reply: the user's JSON quoted as the first body and
        // an empty data list as the second. Other requests get the user's JSON alone.
        byte[] batch = ("[{\"code\":200,\"body\":" + JSONObject.quote(user) + "},{\"code\":200,\"body\":\"{\\\"data\\\":[]}\"}]").getBytes();
        // Port 0 lets the system pick a free port, read back below from getAddress.
        HttpServer graph = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        graph.createContext("/", exchange -> {
            byte[] reply = exchange.getRequestMethod().equals("POST") ? batch : user.getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        graph.start();
        // The JVM accepts a URL stream handler factory only once and throws an Error on a second
        // call, so this helper can run once per test JVM. Returning null for other protocols keeps
        // their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws java.io.IOException {
                // getFile keeps the path and query, so only the host changes when a request is
                // redirected to the local server.
                return new URL("http", "127.0.0.1", graph.getAddress().getPort(), url.getFile()).openConnection();
            }
        });
        return graph;
    }

    @Test
    public void facebookLoginResultAsksGraphForTheUserAndLogsInThroughSocialLogin() throws Exception {
        // Another Facebook user with no e-mail has an account already; this one, also without, gets their own.
        server.answer("SOCIAL_LOGIN", java.util.Map.of("name", "Gus", "email", "", "social_id", "fb-66"), null);
        HttpServer graph = graphAnswering("{\"id\":\"fb-77\",\"name\":\"Fay\"}");
        LoginActivity activity = form();
        Screen.started(activity);
        activity.findViewById(R.id.btn_facebook).performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());

        // Facebook's screen hands back a token for the login request it was given.
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-77", List.of("public_profile", "email"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // createTokenResult is not public, so it is reached through reflection and made accessible
        // to build the result that Facebook's screen would hand back.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(activity).receiveResult(facebook.intent, Activity.RESULT_OK, result);

        // The form finishes once the social login reply arrives; the Graph server is stopped only
        // after that, since the app asks it for the user first.
        Backend.await(activity::isFinishing);
        graph.stop(0);
        assertTrue(Screen.started(activity).contains(MainActivity.class.getName()));
        // The stored name and social id come from the local Graph user, not from the token.
        assertEquals("Fay", new StoreUserData(activity).getString(Constants.NAME));
        assertEquals("fb-77", new StoreUserData(activity).getString(Constants.SOCIALID));
    }

    @Test
    public void sessionExpiredDialogLogsOut() {
        LoginActivity activity = form();
        StoreUserData user = new StoreUserData(activity);
        user.setBoolean(Constants.ISLOGGEDIN, true);
        user.setString(Constants.DEVICE_TOKEN, "stale");
        // The exact message text is passed, and its OK button is expected to log out.
        Constants.showErrorDialog(activity, "Session expired.LOGOUT and LOGIN again");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After OK the activity finishes, the logged-in flag is cleared and the login screen opens
        // again.
        Backend.await(activity::isFinishing);
        assertFalse(user.getBoolean(Constants.ISLOGGEDIN));
        assertTrue(Screen.started(activity).contains(LoginActivity.class.getName()));
    }

    @Test
    public void noNetworkRetryReturnsOnlyWhenTheNetworkIsBack() {
        NoNetworkActivity activity = Robolectric.buildActivity(NoNetworkActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are state, type, subtype, available and connected: a network that is
        // available but not connected still counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, false));
        activity.findViewById(R.id.btn_retry).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("Still no internet connection", ((TextView) activity.findViewById(R.id.txt_no_network)).getText().toString());

        // Marked connected this time, so retry closes the screen and sets the network flag.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        activity.findViewById(R.id.btn_retry).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(Constants.CHECK_NETWORK);
    }
}
