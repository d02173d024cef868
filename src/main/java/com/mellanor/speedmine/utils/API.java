/*
 * Declares the Retrofit service through which AddCall and AndroidUtils send requests. Each method
 * returns an unexecuted Call whose raw ResponseBody the caller reads and decodes itself. An
 * endpoint is given either as a {method} path segment resolved against the client's base URL or as
 * a full @Url. Form posts carry the two fields data and d_info, and multipart posts carry an image
 * part.
 */
package com.mellanor.speedmine.utils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface API {

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> callData(@HeaderMap Map<String, String> hMap, @Path("method") String method,
                       @Field("data") String data, @Field("d_info") String dinfo);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> callData2(@Url String method, @HeaderMap Map<String, String> hMap,
                              @Field("data") String data, @Field("d_info") String dinfo);

    @GET
    Call<ResponseBody> getLiveRate(@Url String url);

    @GET("{method}")
    Call<ResponseBody> getDate(@HeaderMap Map<String, String> hMap, @Path("method") String method,
                     @QueryMap Map<String, String> resultMap);

    @Multipart
    @POST("{method}")
    Call<ResponseBody> uploadKYCImage(@Path("method") String hId, @Part MultipartBody.Part imageBody);

    @GET
    Call<ResponseBody> getLocalCurrency(@Url String url);

    @Multipart
    @POST
    Call<ResponseBody> callRefund(@Url String url,@HeaderMap Map<String, String> hMap,
                          @Part("data") RequestBody data,@Part("d_info") RequestBody dinfo ,@Part MultipartBody.Part imageBody);
}
