/*
 * Retrofit calls for sms/ validation and user/ accounts, each posting a BaseRequest body.
 * Registration, login, guest login, profile update and profile query each decode a single
 * UserResult. validate returns SmsResult, and apiGetUserList returns a List of UserResult.
 */
package net.solratra.cb123.retrofit.sevice;

import io.reactivex.Observable;

import java.util.List;

import net.solratra.cb123.model.request.BaseRequest;
import net.solratra.cb123.model.response.SmsResult;
import net.solratra.cb123.model.response.UserResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户
 */
public interface UserService {


    @POST("sms/validate")
    Observable<SmsResult> validate(@Body BaseRequest para); //短信验证码

    @POST("user/reg")
    Observable<UserResult> reg(@Body BaseRequest para); //注册

    @POST("user/login")
    Observable<UserResult> login(@Body BaseRequest para); //登录

    @POST("user/guest")
    Observable<UserResult> guest(@Body BaseRequest para); //游客登录

    @POST("user/updateProfile")
    Observable<UserResult> updateProfile(@Body BaseRequest para); //更新用户信息

    @POST("user/profile")
    Observable<UserResult> profile(@Body BaseRequest para); //查询用户详情

    /**
     * The only call in this interface that returns a list instead of a single result.
     */
    @POST("user/queryUserList")
    Observable<List<UserResult>> apiGetUserList(@Body BaseRequest para); //查询用户列表
}
