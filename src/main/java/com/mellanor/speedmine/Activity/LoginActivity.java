/*
 * Starts the app: if the stored login flag is set and a device token is stored, it opens
 * MainActivity at once and ends. Otherwise it shows a form whose login, register and
 * forgot-password buttons pass field values to send, which posts them through AddCall with a
 * request tag. Facebook login goes through FacebookUtils, which calls back into this activity, and
 * the user details it returns are posted the same way as a social login. A successful reply stores
 * the token and user fields and opens the main screen.
 */
package com.mellanor.speedmine.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.mellanor.speedmine.Pojo.LoginModel;
import com.mellanor.speedmine.Pojo.RegisterItem;
import com.mellanor.speedmine.Pojo.SuccessModel;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.AddCall;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.ErrorListner;
import com.mellanor.speedmine.utils.FacebookUtils;
import com.mellanor.speedmine.utils.StoreUserData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: the main screen when a user is logged in, else the login form. The first launch
 * shows the intro first.
 */
public class LoginActivity extends AppCompatActivity implements FacebookUtils.FaceBookListener {
    private Activity activity;
    private StoreUserData storeUserData;
    private FacebookUtils facebookUtils;
    private EditText edtName, edtEmail, edtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        storeUserData = new StoreUserData(this);
        // Both the flag and a non-empty token are needed; returning before setContentView skips
        // building the form.
        if (storeUserData.getBoolean(Constants.ISLOGGEDIN) && !storeUserData.getString(Constants.DEVICE_TOKEN).isEmpty()) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        edtName = findViewById(R.id.edt_name);
        edtEmail = findViewById(R.id.edt_email);
        edtPassword = findViewById(R.id.edt_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> send(Constants.TAG_LOGIN, "email", text(edtEmail), "password", text(edtPassword)));
        findViewById(R.id.btn_register).setOnClickListener(v -> send(Constants.TAG_REGISTER, "name", text(edtName), "email", text(edtEmail), "password", text(edtPassword)));
        findViewById(R.id.txt_forgot).setOnClickListener(v -> send(Constants.TAG_FORGOT_PASSWORD, "email", text(edtEmail)));
        facebookUtils = new FacebookUtils(this);
        facebookUtils.setFaceBookListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(v -> facebookUtils.initViews(activity, null));

        // The intro is shown once; its flag lives apart from the user data that logout clears.
        SharedPreferences intro = getSharedPreferences("intro", MODE_PRIVATE);
        if (!intro.getBoolean("shown", false)) {
            intro.edit().putBoolean("shown", true).apply();
            startActivity(new Intent(this, howitwork.class));
        }
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * pairs alternate key and value; for example "email", "a", "password", "b" gives the map
     * {email=a, password=b}. A repeated key keeps the last value, and an odd count throws.
     */
    private void send(int tag, String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        new AddCall().handleCall(activity, tag, map, new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                // A forgot-password reply carries only a message, shown as a dialog whatever its
                // status, and logs nobody in.
                if (tag == Constants.TAG_FORGOT_PASSWORD) {
                    Constants.showErrorDialog(activity, new Gson().fromJson(object.toString(), SuccessModel.class).getMsg());
                    return;
                }
                // A result that is already a RegisterItem is used as is; anything else is parsed
                // from its text as a LoginModel.
                RegisterItem reply = object instanceof RegisterItem ? (RegisterItem) object : new Gson().fromJson(object.toString(), LoginModel.class);
                if (reply.getData() != null && reply.getData().getStatus().equals("1")) {
                    // The user fields are saved before the flag, so the flag is set only once they
                    // are stored.
                    storeUserData.setString(Constants.DEVICE_TOKEN, reply.getData().getToken());
                    storeUserData.setString(Constants.USERID, reply.getData().getData().getUser_id());
                    storeUserData.setString(Constants.NAME, reply.getData().getData().getName());
                    storeUserData.setString(Constants.EMAIL, reply.getData().getData().getEmail());
                    storeUserData.setString(Constants.PASSWORD, reply.getData().getData().getPassword());
                    storeUserData.setBoolean(Constants.ISLOGGEDIN, true);
                    openMain();
                } else {
                    // A reply with no data part shows a fixed message instead of the server's.
                    Constants.showErrorDialog(activity, reply.getData() == null ? "Something Went Wrong!!!" : reply.getData().getMsg());
                }
            }

            @Override
            public void onFailed(Object object) {
                Constants.showErrorDialog(activity, String.valueOf(object));
            }
        }, true);
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen, so going back from the main screen does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so FacebookUtils receives the result of the login screen it started.
        facebookUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess(LoginResult result) {
        facebookUtils.getUserDetails(result.getAccessToken());
    }

    @Override
    public void onUserInfo(JSONObject userInfo) {
        if (userInfo != null) {
            // The social id is stored before the request is sent, whether or not that login then
            // succeeds.
            storeUserData.setString(Constants.SOCIALID, userInfo.optString("id"));
            send(Constants.TAG_SOCIAL_LOGIN, "name", userInfo.optString("name"), "email", userInfo.optString("email"), "social_id", userInfo.optString("id"));
        }
    }

    @Override
    public void onFriendsInfo(JSONArray userFriends) {
    }

    @Override
    public void onLoginCancel() {
        Toast.makeText(this, "Facebook login cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginError(FacebookException error) {
        Toast.makeText(this, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
