/*
 * Lets the user change the password or a BTC/ETH payout address, upload a KYC image and see its
 * KYC status. Both changes go through send, which posts two key/value pairs with AddCall and runs
 * its success action only on status "1". On success the new password is stored in StoreUserData,
 * and an address change sets Constants.WALLET_ADDRESS_CREATED. The image comes from the system
 * content picker and uploadKyc sends it as multipart. A successful upload reloads the status shown
 * by loadKycStatus, which also runs on creation.
 */
package com.mellanor.speedmine.Activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mellanor.speedmine.Pojo.ChangePasswordModel;
import com.mellanor.speedmine.Pojo.SuccessModel;
import com.mellanor.speedmine.R;
import com.mellanor.speedmine.utils.AddCall;
import com.mellanor.speedmine.utils.Constants;
import com.mellanor.speedmine.utils.ErrorListner;
import com.mellanor.speedmine.utils.StoreUserData;

import java.io.InputStream;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Account settings: change the password, change a payout address, upload a KYC image and see its
 * status.
 */
public class Setting extends AppCompatActivity {
    /**
     * Supplies both the spinner entries and the wallet_type values sent, so a spinner position
     * indexes straight into this array.
     */
    private static final String[] COINS = {"BTC", "ETH"};
    private StoreUserData storeUserData;
    /**
     * Registered as a field so registration happens before the activity starts, as the Activity
     * Result API requires. The picked Uri, or null on cancel, goes to uploadKyc.
     */
    private final ActivityResultLauncher<String> pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), this::uploadKyc);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must be set before any click, because the password success action and the upload file
        // name both read it.
        storeUserData = new StoreUserData(this);
        ((Spinner) findViewById(R.id.spinner_wallet)).setAdapter(new ArrayAdapter<>(this, R.layout.spinner_layout, COINS));
        findViewById(R.id.btn_change_password).setOnClickListener(v -> {
            String newPassword = text(R.id.edt_new_password);
            // The new password is captured here and stored locally only after the server accepts
            // it.
            send(Constants.TAG_CHANGE_PASSWORD, "old_password", text(R.id.edt_old_password), "new_password", newPassword, () -> storeUserData.setString(Constants.PASSWORD, newPassword));
        });
        findViewById(R.id.btn_change_address).setOnClickListener(v -> send(Constants.TAG_CHANGE_ADDRESS,
                "wallet_type", COINS[((Spinner) findViewById(R.id.spinner_wallet)).getSelectedItemPosition()],
                "wallet_address", text(R.id.edt_new_address), () -> Constants.WALLET_ADDRESS_CREATED = true));
        findViewById(R.id.btn_upload_kyc).setOnClickListener(v -> pickImage.launch("image/*"));
        loadKycStatus();
    }

    private String text(int id) {
        // Trimming drops leading and trailing spaces before they reach the server.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /**
     * Posts two pairs. The keys must differ, because an equal second key would overwrite the first
     * in the map.
     */
    private void send(int tag, String key1, String value1, String key2, String value2, Runnable onSuccess) {
        Activity activity = this;
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        new AddCall().handleCall(activity, tag, map, new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                ChangePasswordModel reply = new Gson().fromJson(object.toString(), ChangePasswordModel.class);
                if (reply.getStatus().equals("1")) {
                    // Runs the success action before the toast, so local state is already updated
                    // when the message shows.
                    onSuccess.run();
                    Toast.makeText(activity, reply.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Constants.showErrorDialog(activity, reply.getMsg());
                }
            }

            @Override
            public void onFailed(Object object) {
                Constants.showErrorDialog(activity, String.valueOf(object));
            }
        }, true);
    }

    private void uploadKyc(Uri image) {
        if (image == null) {
            return;
        }
        // try-with-resources closes the stream. Any exception from opening, reading or building
        // the request ends in the generic dialog.
        try (InputStream in = getContentResolver().openInputStream(image)) {
            // Sizes the buffer by available() and keeps only the bytes actually read; a read of -1
            // becomes an empty body through Math.max.
            byte[] bytes = new byte[in.available()];
            int read = in.read(bytes);
            // Sent under the field kyc_image as image/jpeg, named after the stored user id plus
            // ".jpg".
            MultipartBody.Part part = MultipartBody.Part.createFormData("kyc_image", storeUserData.getString(Constants.USERID) + ".jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), java.util.Arrays.copyOf(bytes, Math.max(read, 0))));
            new AddCall().handleCallImage(this, Constants.TAG_KYC_IMAGE_UPLOAD, part, new ErrorListner() {
                @Override
                public void onLoaded(Object object) {
                    Toast.makeText(Setting.this, new Gson().fromJson(object.toString(), SuccessModel.class).getMsg(), Toast.LENGTH_SHORT).show();
                    loadKycStatus();
                }

                @Override
                public void onFailed(Object object) {
                    Constants.showErrorDialog(Setting.this, String.valueOf(object));
                }
            }, true);
        } catch (Exception e) {
            Constants.showErrorDialog(this, "Could not read the image");
        }
    }

    private void loadKycStatus() {
        new AddCall().handleCall(this, Constants.TAG_USER_KYC, new HashMap<>(), new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                JsonObject reply = new Gson().fromJson(object.toString(), JsonObject.class);
                // Shows data.kyc_status when the reply has a data object, otherwise the top-level
                // msg; a reply like {"msg":"x"} shows "KYC status: x".
                String status = reply.has("data") ? reply.getAsJsonObject("data").get("kyc_status").getAsString() : reply.get("msg").getAsString();
                ((TextView) findViewById(R.id.txt_kyc_status)).setText("KYC status: " + status);
            }

            @Override
            public void onFailed(Object object) {
                Constants.showErrorDialog(Setting.this, String.valueOf(object));
            }
        }, true);
    }
}
