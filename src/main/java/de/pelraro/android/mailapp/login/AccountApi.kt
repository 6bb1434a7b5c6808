/*
 * Declares, for Retrofit, the HTTP calls behind login and account handling: profile, tokens,
 * registration details, in-app purchases, push registration and the app-version check. Most are
 * suspend functions returning Result of a model type, so callers await them inside a coroutine.
 * refreshToken instead returns a Retrofit Call that the caller must execute or enqueue itself.
 * Form-encoded POSTs send each parameter as a named field. Where a credential is needed, the
 * caller passes the whole Authorization header value.
 */
package de.pelraro.android.mailapp.login

import de.pelraro.android.mailapp.api.ApiResponse
import de.pelraro.android.mailapp.login.model.AppVersionResponse
import de.pelraro.android.mailapp.login.model.Me
import de.pelraro.android.mailapp.login.model.RegistraionDetails
import de.pelraro.android.mailapp.login.model.RevokeTokenResponse
import de.pelraro.android.mailapp.login.model.TokenBundle
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface AccountApi {

    /**
     * The caller builds the full Authorization header. The other parameters become form fields
     * named by their annotations, not by the Kotlin parameter names.
     */
    @FormUrlEncoded
    @POST("account/me")
    suspend fun accountMe(
            @Header("Authorization") authHeader: String,
            @Field("countAppStart") autocomplete: String?,
            @Field("deviceBrand") hersteller: String,
            @Field("deviceModel") modell: String,
            @Field("os") os: String,
            @Field("osVersion") os_version: String,
            @Field("appVersion") ver_nr: String
    ): Result<Me>

    @GET("registration/getdetails")
    suspend fun getRegistrationDetails(): Result<RegistraionDetails>

    @FormUrlEncoded
    @POST("token")
    suspend fun token(
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String,
            @Field("grant_type") grantType: String,
            @Field("username") username: String,
            @Field("password") password: String
    ): Result<TokenBundle>


    @FormUrlEncoded
    @POST("token")
    fun refreshToken(
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String,
            @Field("grant_type") grantType: String,
            @Field("refresh_token") refreshToken: String
    ): Call<TokenBundle>

    @FormUrlEncoded
    @POST("token/revoke")
    suspend fun revokeToken(
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String,
            @Field("access_token") accessToken: String,
            @Field("refresh_token") refreshToken: String
    ): Result<RevokeTokenResponse>

    @FormUrlEncoded
    @POST("account/processgoogleinapppurchasev2")
    suspend fun processgoogleinapppurchasev2(
            @Header("Authorization") bearer: String?,
            @Field("data") jsonData: String
    ): Result<Me>

    @FormUrlEncoded
    @POST("account/activatepushnotifications")
    suspend fun activatePush(
            @Header("Authorization") bearer: String?,
            @Field("provider") type: String,
            @Field("deviceId") deviceId: String?,
            @Field("oldDeviceId") oldDeviceId: String?,
            @Field("destinationFolder") folder: String
    ): Result<ApiResponse>

    /**
     * Unlike activatePush, this sends no Authorization header and names the account by the email
     * field instead.
     */
    @FormUrlEncoded
    @POST("account/deactivatepushnotifications")
    suspend fun deactivatePush(
            @Field("provider") type: String,
            @Field("deviceId") deviceId: String?,
            @Field("email") userName: String?
    ): Result<ApiResponse>

    /**
     * versionCode and osVersion are Ints, sent form-encoded as their decimal text.
     */
    @FormUrlEncoded
    @POST("index/checkappversion")
    suspend fun checkappversion(
            @Field("platform") platform: String,
            @Field("versionCode") versionCode: Int,
            @Field("deviceBrand") deviceBrand: String,
            @Field("deviceModel") deviceModel: String,
            @Field("osVersion") osVersion: Int
    ): Result<AppVersionResponse>

}
