/*
 * Sends one request, chosen by an integer tag, and reports the outcome to an ErrorListner.
 * handleCall flattens a key/value map into text and handleCallImage passes an image instead; both
 * go to CallFinalApi. CallFinalApi encrypts the payload and device info under a key with a fresh
 * random suffix, sends that suffix encrypted in the session header, picks the endpoint from the
 * tag and enqueues the call. The reply is decoded or decrypted according to its tag and routed
 * through handleResponse. For some tags handleResponse stores values in StoreUserData, and for
 * most it passes the text on. Failures inside CallFinalApi reach listener.onFailed instead of
 * being thrown.
 */
package com.mellanor.speedmine.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.mellanor.speedmine.Pojo.LoginModel;
import com.mellanor.speedmine.Pojo.RegisterItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCall {
    public static final String defaultTag = "adhh";

    //Call Final Api
    public void CallFinalApi(Activity context, ErrorListner listener, final int hId, String data, boolean showLoader, MultipartBody.Part image) {

        try {
            // A new five-character suffix is made for every call. Appended to Constants.thing1, it
            // is the key for both dataStr and dInfo, and the same randStr travels in the session
            // header, encrypted under Constants.thing.
            final String randStr = AndroidUtils.randomString();
            final String dataStr = SecCheck.encrypt(data, Constants.thing1 + randStr);
            final String dInfo = SecCheck.encrypt(getDeviceInfo(context), Constants.thing1 + randStr);
            Map<String, String> hSendMap = new HashMap<>();
            String encryptedObj = SecCheck.encrypt(randStr, Constants.thing);
            // trim strips surrounding whitespace, such as a trailing line break, from the
            // encrypted text; OkHttp refuses a line break in a header value.
            hSendMap.put("session", encryptedObj.trim());

            //check value of token is available
            StoreUserData storeUserData=new StoreUserData(context);
            // handleResponse writes device_token after a successful register. Until then, or while
            // it is empty, no token header is sent.
            String token=storeUserData.getString("device_token");
            // register, login, country list and social login go without the token
            if(token!=null && token.length()>0 && hId!=Constants.TAG_REGISTER && hId!= Constants.TAG_LOGIN && hId!=Constants.TAG_GET_COUNTRY_LIST && hId!=Constants.TAG_SOCIAL_LOGIN){
                hSendMap.put("token",token);
            }

            Call<ResponseBody> call = null;

            // today's date
            if (Constants.TAG_TODAY_DATE == hId) {
                // The date request is a GET with an empty query and no form body, so dataStr and
                // dInfo are not sent.
                call = AndroidUtils.callAPI(false).getDate(hSendMap, AndroidUtils.decryptUrl(Constants.URL_TODAY_DATE), new HashMap<>());
            // ads id, from the second base url
            } else if (Constants.TAG_ADS_ID == hId) {
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("app", new StoreUserData(context).getString("app"));
                // callAPI(true) selects BASE_URL_1, unlike every other branch. The stored "app"
                // value goes out as the only query parameter.
                call = AndroidUtils.callAPI(true).getDate(hSendMap, AndroidUtils.decryptUrl(Constants.URL_ADS_ID), resultMap);
            // KYC image upload
            }else if (Constants.TAG_KYC_IMAGE_UPLOAD== hId) {
                // This branch sends only the image part; neither hSendMap (session, token) nor the
                // encrypted data is attached.
                call = AndroidUtils.callAPI(false).uploadKYCImage(AndroidUtils.decryptUrl(getUrl(hId)),image);
            } else {
                // For a tag that getUrl does not know, the endpoint part decrypts to "", so the
                // post goes to the bare base URL.
                call = AndroidUtils.callAPI(false).callData2(AndroidUtils.decryptUrl(Constants.BASE_URL)+AndroidUtils.decryptUrl(getUrl(hId)), hSendMap, dataStr, dInfo);
            }

            // enqueue returns at once. On Android, Retrofit runs onResponse and onFailure on the
            // main thread, so listeners can update views.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String str = null;
                        // Retrofit gives a null body for a non-2xx status, so an HTTP error ends
                        // in the "Error" branch below.
                        if (response.body() != null) {
                            // string() reads and closes the body, so it can be read only once; an
                            // IOException lands in the catch at the end of onResponse.
                            str = response.body().string();
                        }
                        if (str != null && str.length() > 0) {
                            // Ads-id replies go through decodeString and date replies stay as
                            // received; every other tag is decrypted with Constants.thing3.
                            if (hId == Constants.TAG_ADS_ID) {
                                str = SecCheck.decodeString(str);
                            } else if (hId != Constants.TAG_TODAY_DATE) {
                                try {
                                    str = SecCheck.decrypt(str, Constants.thing3);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Returning here keeps handleResponse from seeing text that
                                    // could not be decrypted.
                                    listener.onFailed("Error");
                                    return;
                                }
                            }
                            handleResponse(context, hId, str, listener);
                        } else {
                            listener.onFailed("Error");
                        }
                    } catch (IOException e) {
                        listener.onFailed("Something Went Wrong!!!" + e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // This covers transport failures such as no connection or a timeout, where no
                    // HTTP reply arrived.
                    listener.onFailed(t.getMessage() != null ? t.getMessage() : "Something Wrong!!!");
                }
            });
        } catch (Exception e) {
            // This catches failures that happen before sending, such as encryption, URL decryption
            // or building the client.
            listener.onFailed("Something Went Wrong!!!" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds one line of the form
     * "udid=<ANDROID_ID>||name=<manufacturer>||model=<model>||version=<versionName>", for example
     * "udid=ab12||name=Maker||model=M1||version=1.0". CallFinalApi encrypts it as d_info.
     */
    public static String getDeviceInfo(Context ctx) {
        String device_name1 = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_manufacturer = Build.MANUFACTURER;
        String device_model = Build.MODEL;
        String appVersion = "0.0";
        try {
            // If the package lookup throws, the version stays "0.0". A null or empty versionName
            // becomes "unknown" below.
            appVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // keep the default version
        }

        if (appVersion == null || appVersion.equals("")) {
            appVersion = "unknown";
        }

        String device_info = "udid=" + device_name1 + "||name=" + device_manufacturer + "||model=" + device_model + "||version=" + appVersion;
        return device_info;
    }

    /**
     * Maps a request tag to its endpoint as encrypted bytes for decryptUrl. An unlisted tag yields
     * the zero-length array.
     */
    private byte[] getUrl(int id) {
        byte[] url = new byte[0];
        switch (id) {
            case Constants.TAG_REGISTER:
                url = Constants.URL_REGISTER;
                break;
            case Constants.TAG_LOGIN:
                url = Constants.URL_LOGIN;
                break;
            case Constants.TAG_FORGOT_PASSWORD:
                url = Constants.URL_FORGOT_PASSWORD;
                break;
            case Constants.TAG_START_STOP_MINING:
                url = Constants.URL_START_STOP_MINING;
                break;
            case Constants.TAG_SETTING:
                url = Constants.URL_SETTING;
                break;
            case Constants.TAG_TODAY_DATE:
                url = Constants.URL_TODAY_DATE;
                break;
            case Constants.TAG_GET_WALLET_ADDRESS:
                url = Constants.URL_GET_WALLET_ADDRESS;
                break;
            case Constants.TAG_ADD_WALLET_ADDRESS:
                url = Constants.URL_ADD_WALLET_ADDRESS;
                break;
            case Constants.TAG_MINING_PLAN:
                url = Constants.URL_MINING_PLAN;
                break;
            case Constants.TAG_USER_MINING_PLAN:
                url = Constants.URL_USER_MINING_PLAN;
                break;
            case Constants.TAG_UPDATE_BALANCE:
                url = Constants.URL_UPDATE_BALANCE;
                break;
            case Constants.TAG_UPDATE_ACCOUNT:
                url = Constants.URL_UPDATE_ACCOUNT;
                break;
            case Constants.TAG_WITHDRAW_HISTORY:
                url = Constants.URL_WITHDRAW_HISTORY;
                break;
            case Constants.TAG_MAKE_REQUEST:
                url = Constants.URL_MAKE_REQUEST;
                break;
            case Constants.TAG_ADS_ID:
                url = Constants.URL_ADS_ID;
                break;
            case Constants.TAG_GET_ALL_REDEEM:
                url = Constants.URL_GET_ALL_REDEEM;
                break;
            case Constants.TAG_CHANGE_PASSWORD:
                url = Constants.URL_CHANGE_PASSWORD;
                break;
            case Constants.TAG_CHANGE_ADDRESS:
                url = Constants.URL_CHANGE_ADDRESS;
                break;
            case Constants.TAG_GET_PLAN_LIST:
                url = Constants.URL_GET_PLAN_LIST;
                break;
            case Constants.TAG_INAPP_PURCHASE_DETAIL:
                url = Constants.URL_INAPP_PURCHASE_DETAIL;
                break;
            case Constants.TAG_GET_COUNTRY_LIST:
                url = Constants.URL_GET_COUNTRY_LIST;
                break;
            case Constants.TAG_SOCIAL_LOGIN:
                url = Constants.URL_SOCIAL_LOGIN;
                break;
            case Constants.TAG_KYC_IMAGE_UPLOAD:
                url = Constants.URL_KYC_IMAGE_UPLOAD;
                break;
            case Constants.TAG_USER_KYC:
                url = Constants.URL_USER_KYC;
                break;
            case Constants.TAG_USER_REFUND_FORM:
                url = Constants.URL_USER_REFUND_PLAN;
                break;
            case Constants.TAG_POST_USER_REFUND:
                url = Constants.URL_POST_USER_REFUND;
                break;
            case Constants.TAG_GET_USER_REFUND:
                url = Constants.URL_GET_USER_REFUND;
                break;
            case Constants.TAG_REMOVE_REFUND:
                url = Constants.URL_REMOVE_REFUND;
                break;
            default:
                break;
        }
        return url;
    }


    /**
     * Turns a decoded reply into the value given to listener.onLoaded. Register and login are
     * parsed with Gson; the ads-id reply is stored; every other listed tag passes the string
     * through unchanged. A tag not listed in this chain produces no callback.
     */
    private void handleResponse(Context context, int id, String obj, ErrorListner listener) {
        try {
            //Parsing JSONs

            Gson gson = new Gson();
            if (id == Constants.TAG_REGISTER) {
                RegisterItem registerItem = gson.fromJson(obj, RegisterItem.class);
                if (registerItem != null) {
                    if (registerItem.getData() != null)
                        if (registerItem.getData().getStatus().equals("1")) {
                            StoreUserData storeUserData=new StoreUserData(context);
                            // Only register persists the session token and the user fields;
                            // CallFinalApi later reads device_token from this store.
                            storeUserData.setString("device_token",registerItem.getData().getToken());
                            storeUserData.setString("user_id",registerItem.getData().getData().getUser_id());
                            storeUserData.setString("name",registerItem.getData().getData().getName());
                            storeUserData.setString("password",registerItem.getData().getData().getPassword());
                            storeUserData.setString("email",registerItem.getData().getData().getEmail());
                        }
                    listener.onLoaded(registerItem);
                }
            } else if (id == Constants.TAG_LOGIN) {
                // Login is parsed and passed on whole, and nothing is stored for it.
                LoginModel loginModel = gson.fromJson(obj, LoginModel.class);
                if (loginModel != null) {
                    if (loginModel.getData() != null)
                        if (loginModel.getData().getStatus().equals("1")) {
                        }
                    listener.onLoaded(loginModel);
                }

            } else if (id == Constants.TAG_FORGOT_PASSWORD) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_SETTING) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_TODAY_DATE) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_GET_WALLET_ADDRESS) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_ADD_WALLET_ADDRESS) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_START_STOP_MINING) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_MINING_PLAN) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_USER_MINING_PLAN) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_UPDATE_BALANCE) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_UPDATE_ACCOUNT) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_WITHDRAW_HISTORY) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_MAKE_REQUEST) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_ADS_ID) {
                StoreUserData storeUserData=new StoreUserData(context);
                // The ad id is stored under "AD_ID", and the listener receives the literal
                // "Success" rather than the id.
                storeUserData.setString("AD_ID",obj);
                listener.onLoaded("Success");
            } else if (id == Constants.TAG_GET_ALL_REDEEM) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_CHANGE_PASSWORD) {
                listener.onLoaded(obj);
            } else if (id == Constants.TAG_CHANGE_ADDRESS) {
                listener.onLoaded(obj);

            }else if (id == Constants.TAG_GET_PLAN_LIST) {
                listener.onLoaded(obj);

            }else if (id == Constants.TAG_INAPP_PURCHASE_DETAIL) {
                listener.onLoaded(obj);

            }else if (id == Constants.TAG_GET_COUNTRY_LIST) {
                listener.onLoaded(obj);

            }else if (id == Constants.TAG_SOCIAL_LOGIN) {
                listener.onLoaded(obj);

            }else if (id == Constants.TAG_KYC_IMAGE_UPLOAD) {
                listener.onLoaded(obj);

            }else if (id == Constants.TAG_USER_KYC) {
                listener.onLoaded(obj);

            }else if (id == Constants.TAG_POST_USER_REFUND) {
                listener.onLoaded(obj);

            }else if (id == Constants.TAG_GET_USER_REFUND) {
                listener.onLoaded(obj);
            }else if (id == Constants.TAG_REMOVE_REFUND) {
                listener.onLoaded(obj);
            }else if (id == Constants.TAG_USER_REFUND_FORM) {
                listener.onLoaded(obj);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // This catches Gson parse errors and null fields in the register or login models.
            listener.onFailed("Error : " + e.getMessage());
        }
    }

    /**
     * Joins the map as key=value pairs separated by "::". For example, {email=a@b, pass=x} gives
     * "email=a@b::pass=x", with the pair order set by HashMap iteration. A null or empty map sends
     * "". showLoader is passed through unchanged.
     */
    public void handleCall(Activity context, int id, Map<String, String> dataMap, ErrorListner listener, boolean showLoader) {
        try {
            StringBuilder data = new StringBuilder();

            if (dataMap != null && dataMap.size() > 0) {
                for (String key : dataMap.keySet()) {
                    if (data.length() > 0) {
                        data.append("::");
                    }
                    data.append((key + "=" + dataMap.get(key)));
                }
            }


            CallFinalApi(context, listener, id, data.toString(), showLoader, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "" as data. The image is used only by the TAG_KYC_IMAGE_UPLOAD branch of CallFinalApi;
     * other tags ignore it.
     */
    public void handleCallImage(Activity context, int id, MultipartBody.Part image, ErrorListner listener, boolean showLoader) {
        try {
            CallFinalApi(context, listener, id, "", showLoader, image);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
