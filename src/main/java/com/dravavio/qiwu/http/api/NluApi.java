package com.dravavio.qiwu.http.api;

import com.dravavio.qiwu.bean.ResponseBean;
import com.dravavio.qiwu.params.FoodBookingRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The NLU service's calls that the bot makes (music by id or by song, the bot's memory fields).
 * Its paths are named nowhere in the tree: each is made from the call's name under nlu/, and the
 * base URL is AppConfig2.nluUrl.
 */
public interface NluApi {

    @POST("nlu/getMusicUrlById")
    Call<ResponseBean> getMusicUrlById(@Query("id") String id);

    @POST("nlu/getMusicBySongInfo")
    Call<ResponseBean> getMusicBySongInfo(@Query("song") String song, @Query("singer") String singer,
                                          @Query("category") String category);

    @POST("nlu/setFiled")
    Call<ResponseBean> setFiled(@Body FoodBookingRequest field);

    @POST("nlu/clearFiled")
    Call<ResponseBean> clearFiled(@Body FoodBookingRequest field);
}
