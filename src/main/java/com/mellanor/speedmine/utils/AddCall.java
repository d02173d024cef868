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
            final String randStr = AndroidUtils.getThing();
            final String dataStr = SecCheck.encrypt(data, Constants.thing1 + randStr);
            final String dInfo = SecCheck.encrypt(getDeviceInfo(context), Constants.thing1 + randStr);
            Map<String, String> hSendMap = new HashMap<>();
            String encryptedObj = SecCheck.encrypt(randStr, Constants.thing);
            hSendMap.put("session", encryptedObj.trim());

            //check value of token is available
            StoreUserData storeUserData=new StoreUserData(context);
            String token=storeUserData.getString("device_token");
            // register, login, country list and social login go without the token
            if(token!=null && token.length()>0 && hId!=10002 && hId!= 10001 && hId!=10022 && hId!=10023){
                hSendMap.put("token",token);
            }

            Call<ResponseBody> call = null;

            // today's date
            if (1006 == hId) {
                call = AndroidUtils.callAPI(false).getDate(hSendMap, AndroidUtils.ap3ply34It(Constants.URL_TODAY_DATE), new HashMap<>());
            // ads id, from the second base url
            } else if (1007 == hId) {
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("app", new StoreUserData(context).getString("app"));
                call = AndroidUtils.callAPI(true).getDate(hSendMap, AndroidUtils.ap3ply34It(Constants.URL_ADS_ID), resultMap);
            // KYC image upload
            }else if (10024== hId) {
                call = AndroidUtils.callAPI(false).uploadKYCImage(AndroidUtils.ap3ply34It(getNewThing(hId)),image);
            } else {
                call = AndroidUtils.callAPI(false).callData2(AndroidUtils.ap3ply34It(Constants.BASE_URL)+AndroidUtils.ap3ply34It(getNewThing(hId)), hSendMap, dataStr, dInfo);
            }

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String str = null;
                        if (response.body() != null) {
                            str = response.body().string();
                        }
                        if (str != null && str.length() > 0) {
                            if (hId == 1007) {
                                str = SecCheck.decodeString(str);
                            } else if (hId != 1006) {
                                try {
                                    str = SecCheck.decrypt(str, Constants.thing3);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onFailed("Error");
                                    return;
                                }
                            }
                            supportThing(context, hId, str, listener);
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
                    listener.onFailed(t.getMessage() != null ? t.getMessage() : "Something Wrong!!!");
                }
            });
        } catch (Exception e) {
            listener.onFailed("Something Went Wrong!!!" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static String getDeviceInfo(Context ctx) {
        String device_name1 = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_manufacturer = Build.MANUFACTURER;
        String device_model = Build.MODEL;
        String appVersion = "0.0";
        try {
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

    private byte[] getNewThing(int id) {
        byte[] URL1 = new byte[0];
        switch (id) {
            case 10002:
                URL1 = Constants.URL_REGISTER;
                break;
            case 10001:
                URL1 = Constants.URL_LOGIN;
                break;
            case 10004:
                URL1 = Constants.URL_FORGOT_PASSWORD;
                break;
            case 10012:
                URL1 = Constants.URL_START_STOP_MINING;
                break;
            case 1009:
                URL1 = Constants.URL_SETTING;
                break;
            case 1006:
                URL1 = Constants.URL_TODAY_DATE;
                break;
            case 10011:
                URL1 = Constants.URL_GET_WALLET_ADDRESS;
                break;
            case 10010:
                URL1 = Constants.URL_ADD_WALLET_ADDRESS;
                break;
            case 10013:
                URL1 = Constants.URL_MINING_PLAN;
                break;
            case 10014:
                URL1 = Constants.URL_USER_MINING_PLAN;
                break;
            case 10015:
                URL1 = Constants.URL_UPDATE_BALANCE;
                break;
            case 10016:
                URL1 = Constants.URL_UPDATE_ACCOUNT;
                break;
            case 10003:
                URL1 = Constants.URL_WITHDRAW_HISTORY;
                break;
            case 10005:
                URL1 = Constants.URL_MAKE_REQUEST;
                break;
            case 1007:
                URL1 = Constants.URL_ADS_ID;
                break;
            case 10017:
                URL1 = Constants.URL_GET_ALL_REDEEM;
                break;
            case 10018:
                URL1 = Constants.URL_CHANGE_PASSWORD;
                break;
            case 10019:
                URL1 = Constants.URL_CHANGE_ADDRESS;
                break;
            case 10020:
                URL1 = Constants.URL_GET_PLAN_LIST;
                break;
            case 10021:
                URL1 = Constants.URL_INAPP_PURCHASE_DETAIL;
                break;
            case 10022:
                URL1 = Constants.URL_GET_COUNTRY_LIST;
                break;
            case 10023:
                URL1 = Constants.URL_SOCIAL_LOGIN;
                break;
            case 10024:
                URL1 = Constants.URL_KYC_IMAGE_UPLOAD;
                break;
            case 10025:
                URL1 = Constants.URL_USER_KYC;
                break;
            case 10029:
                URL1 = Constants.URL_USER_REFUND_PLAN;
                break;
            case 10026:
                URL1 = Constants.URL_POST_USER_REFUND;
                break;
            case 10027:
                URL1 = Constants.URL_GET_USER_REFUND;
                break;
            case 10028:
                URL1 = Constants.URL_REMOVE_REFUND;
                break;
            default:
                break;
        }
        return URL1;
    }


    private void supportThing(Context context, int id, String obj, ErrorListner listener) {
        try {
            //Parsing JSONs

            Gson gson = new Gson();
            if (id == 10002) {
                RegisterItem registerItem = gson.fromJson(obj, RegisterItem.class);
                if (registerItem != null) {
                    if (registerItem.getData() != null)
                        if (registerItem.getData().getStatus().equals("1")) {
                            StoreUserData storeUserData=new StoreUserData(context);
                            storeUserData.setString("device_token",registerItem.getData().getToken());
                            storeUserData.setString("user_id",registerItem.getData().getData().getUser_id());
                            storeUserData.setString("name",registerItem.getData().getData().getName());
                            storeUserData.setString("password",registerItem.getData().getData().getPassword());
                            storeUserData.setString("email",registerItem.getData().getData().getEmail());
                        }
                    listener.onLoaded(registerItem);
                }
            } else if (id == 10001) {
                LoginModel loginModel = gson.fromJson(obj, LoginModel.class);
                if (loginModel != null) {
                    if (loginModel.getData() != null)
                        if (loginModel.getData().getStatus().equals("1")) {
                        }
                    listener.onLoaded(loginModel);
                }

            } else if (id == 10004) {
                listener.onLoaded(obj);
            } else if (id == 1009) {
                listener.onLoaded(obj);
            } else if (id == 1006) {
                listener.onLoaded(obj);
            } else if (id == 10011) {
                listener.onLoaded(obj);
            } else if (id == 10010) {
                listener.onLoaded(obj);
            } else if (id == 10012) {
                listener.onLoaded(obj);
            } else if (id == 10013) {
                listener.onLoaded(obj);
            } else if (id == 10014) {
                listener.onLoaded(obj);
            } else if (id == 10015) {
                listener.onLoaded(obj);
            } else if (id == 10016) {
                listener.onLoaded(obj);
            } else if (id == 10003) {
                listener.onLoaded(obj);
            } else if (id == 10005) {
                listener.onLoaded(obj);
            } else if (id == 1007) {
                StoreUserData storeUserData=new StoreUserData(context);
                storeUserData.setString("AD_ID",obj);
                listener.onLoaded("Success");
            } else if (id == 10017) {
                listener.onLoaded(obj);
            } else if (id == 10018) {
                listener.onLoaded(obj);
            } else if (id == 10019) {
                listener.onLoaded(obj);

            }else if (id == 10020) {
                listener.onLoaded(obj);

            }else if (id == 10021) {
                listener.onLoaded(obj);

            }else if (id == 10022) {
                listener.onLoaded(obj);

            }else if (id == 10023) {
                listener.onLoaded(obj);

            }else if (id == 10024) {
                listener.onLoaded(obj);

            }else if (id == 10025) {
                listener.onLoaded(obj);

            }else if (id == 10026) {
                listener.onLoaded(obj);

            }else if (id == 10027) {
                listener.onLoaded(obj);
            }else if (id == 10028) {
                listener.onLoaded(obj);
            }else if (id == 10029) {
                listener.onLoaded(obj);
            }

        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed("Error : " + e.getMessage());
        }
    }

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

    public void handleCallImage(Activity context, int id, MultipartBody.Part image, ErrorListner listener, boolean showLoader) {
        try {
            CallFinalApi(context, listener, id, "", showLoader, image);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
