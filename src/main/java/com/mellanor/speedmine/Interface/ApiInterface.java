/*
 * Declares the Retrofit endpoints for the backend. Each is a form-encoded POST whose response
 * comes back as a raw ResponseBody for the caller to parse. Most methods take the endpoint's
 * relative path as their first argument, which is substituted for {method}, so one declaration can
 * target any script; three endpoints have fixed paths. Every call sends a d_info form field, and
 * every call except makeLogin also sends a token header. The caller must execute or enqueue each
 * returned Call, and a Call can run only once.
 */
package com.mellanor.speedmine.Interface;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {
    /**
     * This is the only call sent without a token header; name, email and social ID travel as form
     * fields.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> makeLogin(@Path("method") String method, @Field("d_info") String deviceInfoJson, @Field("name") String name, @Field("email") String email, @Field("social_id") String socialId);

    /**
     * Sends only the token header and the d_info field; the calls that share this signature differ
     * only in the path the caller passes.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getSettings(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getAppOffer(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getBalance(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson);

    /**
     * Sends phone, code and name as separate form fields alongside d_info.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> completeProfile(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("phone") String phone, @Field("code") String code, @Field("name") String name);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getMyNetwork(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getTeamListByLevel(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("level") String level);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getRedeemOptions(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson);

    /**
     * The int page is form-encoded as decimal text, so page 2 is sent as page=2.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getTransactionHistory(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("page") int page);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> makeRequest(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("amount") String amount, @Field("detail") String detail, @Field("method") String paymentMethod);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getProductList(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getProductResultList(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("page") int page);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getUserJoinedTichets(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson);

    /**
     * amount is a String, so the server receives exactly the text the caller passes, with no
     * numeric formatting.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> addBalance(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("title") String title, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getBidParticipate(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("product_id") String productId, @Field("page") int page);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getUserBidsForProduct(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("product_id") String productId);

    /**
     * The product ID and the amount both go as text form fields, named product_id and amount.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> addBid(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("product_id") String productId, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getUserJoinedNumber(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getNumberContestHistory(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("page") int page);

    /**
     * start_time, end_time and number are sent as strings exactly as passed; this interface
     * applies no formatting to them.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getNumberContestParticipateWinners(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("start_time") String startTime, @Field("end_time") String endTime, @Field("number") String number, @Field("page") int page);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> participateNumberContest(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("number") String number);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getLuckydrawHistory(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("page") int page);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> participateLuckyDraw(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson);

    /**
     * date is sent as whatever string the caller builds; this interface fixes no date format.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> luckyDrawParticipateList(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("date") String date);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getLifafa(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson);

    /**
     * The lifafa_id field selects the item; getLifafaWinner sends the same field name.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> claimLifafa(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("lifafa_id") String lifafaId);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getLifafaWinner(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("lifafa_id") String lifafaId);

    /**
     * This is a fixed endpoint path: unlike the {method} calls it takes no path argument, so the
     * caller cannot change the script name.
     */
    @FormUrlEncoded
    @POST("get_tournaments.php")
    Call<ResponseBody> getTournaments(@Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("page") int page);

    /**
     * Fixed path; score is a String, so the caller decides its text format.
     */
    @FormUrlEncoded
    @POST("update_score.php")
    Call<ResponseBody> updateScore(@Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("tournament_id") String tournamentId, @Field("score") String score);

    /**
     * tournament_id is a String form field here, as it is in updateScore.
     */
    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getParticipantList(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("tournament_id") String tournamentId);

    @FormUrlEncoded
    @POST("{method}")
    Call<ResponseBody> getWinnerBreakdown(@Path("method") String method, @Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("tournament_id") String tournamentId);

    /**
     * Fixed path like getTournaments, with the same token, d_info and page arguments.
     */
    @FormUrlEncoded
    @POST("get_completed_tournament.php")
    Call<ResponseBody> getCompletedTournament(@Header("token") String token, @Field("d_info") String deviceInfoJson, @Field("page") int page);
}
