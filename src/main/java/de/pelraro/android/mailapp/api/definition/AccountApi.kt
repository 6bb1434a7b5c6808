/*
 * Retrofit description of the token, account, purchase, registration, app-version and push
 * endpoints; each method is one HTTP call whose relative path resolves against the Retrofit base
 * URL. Form fields and headers passed as null are left out of the request, so nullable parameters
 * are optional while non-null ones are always sent. Authorized calls take the full Authorization
 * header value from the caller. token and refreshToken post to the same path and differ only in
 * the credential fields and the grant_type the caller supplies.
 */
package de.pelraro.android.mailapp.api.definition

import de.pelraro.android.mailapp.api.response.ApiResponse
import de.pelraro.android.mailapp.api.response.AppVersionResponse
import de.pelraro.android.mailapp.api.response.RevokeTokenResponse
import de.pelraro.android.mailapp.model.MeDto
import de.pelraro.android.mailapp.model.RegistraionDetailsDto
import de.pelraro.android.mailapp.model.TokenBundleDto

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * revokeToken takes both tokens as nullable, so either one can be revoked alone with the other
 * field left out; getAccountMe sends device and app details as optional form fields beside the
 * header.
 */
interface AccountApi {
    /* Token */
    @FormUrlEncoded
    @POST("token/revoke")
    suspend fun revokeToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("access_token") accessToken: String?,
        @Field("refresh_token") refreshToken: String?
    ): Result<RevokeTokenResponse>

    /* Account */
    @FormUrlEncoded
    @POST("account/me")
    suspend fun getAccountMe(
        @Header("Authorization") authorizationHeader: String?,
        @Field("countAppStart") countAppStart: String?,
        @Field("deviceBrand") deviceBrand: String?,
        @Field("deviceModel") deviceModel: String?,
        @Field("os") os: String?,
        @Field("osVersion") osVersion: String?,
        @Field("appVersion") appVersion: String?
    ): Result<MeDto>

    /**
     * Builds the same request as getAccountMe, with the same path, header and form fields, and
     * also returns a MeDto.
     */
    @FormUrlEncoded
    @POST("account/me")
    suspend fun updateAccountMe(
        @Header("Authorization") authorizationHeader: String?,
        @Field("countAppStart") countAppStart: String?,
        @Field("deviceBrand") deviceBrand: String?,
        @Field("deviceModel") deviceModel: String?,
        @Field("os") os: String?,
        @Field("osVersion") osVersion: String?,
        @Field("appVersion") appVersion: String?
    ): Result<MeDto>

    /**
     * Purchase details travel as one opaque data string; the reply is a MeDto.
     */
    @FormUrlEncoded
    @POST("account/processgoogleinapppurchasev2")
    suspend fun processgoogleinapppurchasev2(
        @Header("Authorization") authorizationHeader: String?,
        @Field("data") data: String?
    ): Result<MeDto>

    @GET("registration/getdetails")
    suspend fun getRegistrationDetails(): Result<RegistraionDetailsDto>

    /**
     * Sends no Authorization header. Every field is non-null and always sent; the sdkVersion
     * parameter goes out under the form name osVersion, since only the annotation value names the
     * field.
     */
    @FormUrlEncoded
    @POST("index/checkappversion")
    suspend fun checkappversion(
        @Field("platform") platform: String,
        @Field("versionCode") version: Int,
        @Field("deviceBrand") deviceBrand: String,
        @Field("deviceModel") deviceModel: String,
        @Field("osVersion") sdkVersion: Int
    ): Result<AppVersionResponse>

    /**
     * oldDeviceId is nullable and omitted when null, so the call can be made without a previous
     * device id.
     */
    @FormUrlEncoded
    @POST("account/activatepushnotifications")
    suspend fun activatePush(
        @Header("Authorization") authorizationHeader: String,
        @Field("provider") provider: String,
        @Field("deviceId") deviceId: String,
        @Field("oldDeviceId") oldDeviceId: String?,
        @Field("destinationFolder") destinationFolder: String
    ): Result<ApiResponse>

    /**
     * Carries no Authorization header; the device is identified by provider, deviceId and email
     * alone.
     */
    @FormUrlEncoded
    @POST("account/deactivatepushnotifications")
    suspend fun deactivatePush(
        @Field("provider") provider: String,
        @Field("deviceId") deviceId: String,
        @Field("email") email: String
    ): Result<ApiResponse>

    /* Auth */ @FormUrlEncoded
    @POST("token")
    suspend fun token(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Result<TokenBundleDto>

    /**
     * Same token path as token(), with refresh_token in place of username and password.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun refreshToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Result<TokenBundleDto>

}
