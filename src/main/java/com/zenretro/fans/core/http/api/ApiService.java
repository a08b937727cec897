/*
 * Retrofit endpoint declarations grouped by path prefix. Every method returns an Observable of
 * CustomApiResult<Object>, so callers receive an untyped payload and must interpret it themselves.
 * GET calls pass their inputs as query parameters, and POST calls send a Gson JsonObject as the
 * request body. Because each path starts with "/", Retrofit resolves it against the host root of
 * the base URL rather than appending it to any path segment in that URL. Several paths are
 * declared twice, once per HTTP method, and these are separate endpoints.
 */
package com.zenretro.fans.core.http.api;

import com.google.gson.JsonObject;
import com.zenretro.fans.core.http.custom.CustomApiResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ApiService {

    public interface IEvent {

        /**
         * Shares its path with postUseRecord below; only the HTTP method differs.
         */
        @GET("/event/useRecord")
        Observable<CustomApiResult<Object>> getUseRecord();

        @POST("/event/useRecord")
        Observable<CustomApiResult<Object>> postUseRecord(@Body JsonObject body);
    }

    public interface IExtract {

        /**
         * The id is sent as the "tid" query parameter, while the POST to the same path sends a
         * body instead.
         */
        @GET("/extract/video")
        Observable<CustomApiResult<Object>> fetchVideo(@Query("tid") long id);

        @POST("/extract/water")
        Observable<CustomApiResult<Object>> extractWater(@Body JsonObject body);

        @POST("/extract/photo")
        Observable<CustomApiResult<Object>> extractPhoto(@Body JsonObject body);

        @POST("/extract/video")
        Observable<CustomApiResult<Object>> extractVideo(@Body JsonObject body);

        @POST("/extract/content")
        Observable<CustomApiResult<Object>> extractContent(@Body JsonObject body);
    }

    public interface IFlow {

        @GET("/flow/coin")
        Observable<CustomApiResult<Object>> getCoinFlow(@Query("page") int page);

        /**
         * GET reads a page of the cash flow; submitCashFlow posts to the same path.
         */
        @GET("/flow/cash")
        Observable<CustomApiResult<Object>> getCashFlow(@Query("page") int page);

        @POST("/flow/cash")
        Observable<CustomApiResult<Object>> submitCashFlow(@Body JsonObject body);

    }

    public interface IGetService {
    }

    public interface IPay {

        /**
         * The order number is sent under the query key "out_trade_no".
         */
        @GET("/pay/aliverify")
        Observable<CustomApiResult<Object>> verifyAlipay(@Query("out_trade_no") String orderNo);

        @POST("/pay/bill")
        Observable<CustomApiResult<Object>> createBill(@Body JsonObject body);

        @GET("/pay/goods")
        Observable<CustomApiResult<Object>> getGoods(@Query("type") int type);
    }

    public interface ISms {

        @POST("/sms/bind")
        Observable<CustomApiResult<Object>> bindPhone(@Body JsonObject body);

        @POST("/sms/verify")
        Observable<CustomApiResult<Object>> verifySmsCode(@Body JsonObject body);

        @POST("/sms/code")
        Observable<CustomApiResult<Object>> bindSms(@Body JsonObject body);
    }

    public interface IService {
        @GET("/service/fileToken")
        Observable<CustomApiResult<Object>> getFileToken();
    }

    public interface ISys {
        @GET("/sys/configure")
        Observable<CustomApiResult<Object>> getConfigure();

        @POST("/sys/initialization")
        Observable<CustomApiResult<Object>> initializeSys(@Body JsonObject body);
    }

    public interface ITask {
        /**
         * tid and page are primitive ints, so both query parameters are always sent.
         */
        @GET("/task/fusers")
        Observable<CustomApiResult<Object>> getTaskFollowers(@Query("tid") int tid, @Query("page") int page);

        @GET("/task/enroll")
        Observable<CustomApiResult<Object>> getTaskEnrolls(@Query("tid") int tid, @Query("page") int page);

        /**
         * All three filters are primitive ints and are always included as query parameters; a
         * caller cannot leave one out.
         */
        @GET("/task/follow")
        Observable<CustomApiResult<Object>> getFollowTask(@Query("page") int page, @Query("time") int time,
                                                          @Query("bonus") int bonus);

        @GET("/task/record")
        Observable<CustomApiResult<Object>> getTaskRecord(@Query("type") int type, @Query("page") int page);

        /**
         * Posts to the same path that getTaskEnrolls reads with GET.
         */
        @POST("/task/enroll")
        Observable<CustomApiResult<Object>> enrollTask(@Body JsonObject object);

        @POST("/task/follow")
        Observable<CustomApiResult<Object>> followTask(@Body JsonObject object);
    }

    public interface IUsers {

        @GET("/user/profile")
        Observable<CustomApiResult<Object>> getProfile();

        @GET("/user/purse")
        Observable<CustomApiResult<Object>> getPurse();

        /**
         * The explicit public modifier has no effect in an interface; this is a GET on the path
         * loginDouyin posts to.
         */
        @GET("/user/douyin")
        public Observable<CustomApiResult<Object>> getDouyin();

        /**
         * A GET with no body on the same path that logout posts a body to.
         */
        @GET("/user/logout")
        Observable<CustomApiResult<Object>> getLogout();


        @POST("/user/profile")
        Observable<CustomApiResult<Object>> updateProfile(@Body JsonObject body);

        @POST("/user/login")
        Observable<CustomApiResult<Object>> login(@Body JsonObject body);

        @POST("/user/logout")
        Observable<CustomApiResult<Object>> logout(@Body JsonObject body);

        @POST("/user/douyin")
        Observable<CustomApiResult<Object>> loginDouyin(@Body JsonObject body);

        @POST("/user/dyprofile")
        Observable<CustomApiResult<Object>> updateDouyinProfile(@Body JsonObject body);
    }

}
