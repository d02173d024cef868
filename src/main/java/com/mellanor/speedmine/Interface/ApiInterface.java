package com.mellanor.speedmine.Interface;

import gh.c_2;
import gh.e;
import gh.i_2;
import gh.o;
import gh.s_2;

import retrofit2.b_2;

import xe.d0_2;

/**
 * Most calls take their path from the method argument through the {method} placeholder.
 * getTournaments, updateScore and getCompletedTournament use fixed paths and have no such
 * argument.
 */
public interface ApiInterface {
    /**
     * This is the only call without a token argument. Every other call sends one under the name
     * token.
     */
    @e
    @o("{method}")
    b_2<d0_2> makeLogin(@s_2("method") String method, @c_2("d_info") String deviceInfoJson, @c_2("name") String name, @c_2("email") String email, @c_2("social_id") String socialId);

    @e
    @o("{method}")
    b_2<d0_2> getSettings(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson);

    @e
    @o("{method}")
    b_2<d0_2> getAppOffer(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson);

    @e
    @o("{method}")
    b_2<d0_2> getBalance(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson);

    @e
    @o("{method}")
    b_2<d0_2> completeProfile(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("phone") String phone, @c_2("code") String code, @c_2("name") String name);

    @e
    @o("{method}")
    b_2<d0_2> getMyNetwork(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson);

    @e
    @o("{method}")
    b_2<d0_2> getTeamListByLevel(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("level") String level);

    @e
    @o("{method}")
    b_2<d0_2> getRedeemOptions(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson);

    /**
     * Paged calls take page as an int. Ids, amounts, numbers and times are passed as Strings and
     * are not converted here.
     */
    @e
    @o("{method}")
    b_2<d0_2> getTransactionHistory(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("page") int page);

    /**
     * The label "method" appears twice here. One fills the path and the other carries
     * paymentMethod, and they hold separate values.
     */
    @e
    @o("{method}")
    b_2<d0_2> makeRequest(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("amount") String amount, @c_2("detail") String detail, @c_2("method") String paymentMethod);

    @e
    @o("{method}")
    b_2<d0_2> getProductList(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson);

    @e
    @o("{method}")
    b_2<d0_2> getProductResultList(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("page") int page);

    @e
    @o("{method}")
    b_2<d0_2> getUserJoinedTichets(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson);

    @e
    @o("{method}")
    b_2<d0_2> addBalance(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("title") String title, @c_2("amount") String amount);

    @e
    @o("{method}")
    b_2<d0_2> getBidParticipate(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("product_id") String productId, @c_2("page") int page);

    @e
    @o("{method}")
    b_2<d0_2> getUserBidsForProduct(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("product_id") String productId);

    @e
    @o("{method}")
    b_2<d0_2> addBid(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("product_id") String productId, @c_2("amount") String amount);

    @e
    @o("{method}")
    b_2<d0_2> getUserJoinedNumber(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson);

    @e
    @o("{method}")
    b_2<d0_2> getNumberContestHistory(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("page") int page);

    @e
    @o("{method}")
    b_2<d0_2> getNumberContestParticipateWinners(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("start_time") String startTime, @c_2("end_time") String endTime, @c_2("number") String number, @c_2("page") int page);

    @e
    @o("{method}")
    b_2<d0_2> participateNumberContest(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("number") String number);

    @e
    @o("{method}")
    b_2<d0_2> getLuckydrawHistory(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("page") int page);

    @e
    @o("{method}")
    b_2<d0_2> participateLuckyDraw(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson);

    @e
    @o("{method}")
    b_2<d0_2> luckyDrawParticipateList(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("date") String date);

    @e
    @o("{method}")
    b_2<d0_2> getLifafa(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson);

    @e
    @o("{method}")
    b_2<d0_2> claimLifafa(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("lifafa_id") String lifafaId);

    @e
    @o("{method}")
    b_2<d0_2> getLifafaWinner(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("lifafa_id") String lifafaId);

    /**
     * This path is fixed, so no method argument is taken. It comes before the token.
     */
    @e
    @o("get_tournaments.php")
    b_2<d0_2> getTournaments(@i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("page") int page);

    @e
    @o("update_score.php")
    b_2<d0_2> updateScore(@i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("tournament_id") String tournamentId, @c_2("score") String score);

    @e
    @o("{method}")
    b_2<d0_2> getParticipantList(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("tournament_id") String tournamentId);

    @e
    @o("{method}")
    b_2<d0_2> getWinnerBreakdown(@s_2("method") String method, @i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("tournament_id") String tournamentId);

    /**
     * This path is fixed, like the other tournament calls that take no method argument.
     */
    @e
    @o("get_completed_tournament.php")
    b_2<d0_2> getCompletedTournament(@i_2("token") String token, @c_2("d_info") String deviceInfoJson, @c_2("page") int page);
}
