/*
 * Declares the address book HTTP endpoints for Retrofit, all as POST requests that pass the
 * caller's Authorization header through unchanged. Lookups and deletes are form-encoded with ids
 * as fields. Adding and editing a contact send a multipart body built from a field map plus an
 * optional file part. All but listAdressbook return a Call the caller must execute or enqueue;
 * listAdressbook suspends and returns Result, which needs a call adapter able to produce that
 * type.
 */
package de.pelraro.android.mailapp.addressbook

import de.pelraro.android.mailapp.addressbook.model.AddressbookDto
import de.pelraro.android.mailapp.addressbook.model.DeleteContactsResponse
import de.pelraro.android.mailapp.addressbook.model.GetContactResponse
import de.pelraro.android.mailapp.api.BasicApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface AddressbookApi {
    @FormUrlEncoded
    @POST("addressbook/addemailaddresstocontact")
    fun addEmailToContact(
        @Header("Authorization") auth: String?,
        @Field("contactId") contactId: String?,
        @Field("mailAddress") emailAddress: String?
    ): Call<BasicApiResponse>

    /**
     * The wildcard suppression on the map's value type keeps it from becoming a wildcard in the
     * Java signature that Retrofit reflects on.
     */
    @Multipart
    @POST("addressbook/addcontact")
    fun addAdressbookContact(
        @Header("Authorization") auth: String?,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody?>?,
        @Part file: MultipartBody.Part?
    ): Call<GetContactResponse>

    @Multipart
    @POST("addressbook/editcontact")
    fun editAddressbookContact(
        @Header("Authorization") auth: String?,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody?>?,
        @Part file: MultipartBody.Part?
    ): Call<GetContactResponse>

    @POST("addressbook/list")
    suspend fun listAdressbook(
        @Header("Authorization") auth: String?,
    ): Result<AddressbookDto>

    @FormUrlEncoded
    @POST("addressbook/getcontact")
    fun getAdressbookContact(
        @Header("Authorization") auth: String?,
        @Field("contactId") contactId: String?
    ): Call<GetContactResponse>

    @FormUrlEncoded
    @POST("addressbook/deletecontacts")
    fun deleteAddressbookContacts(
        @Header("Authorization") auth: String?,
        @Field("contactIds") contactIds: String?
    ): Call<DeleteContactsResponse>

    /**
     * Returns the raw body undecoded; the caller reads the bytes and must close it.
     */
    @FormUrlEncoded
    @POST("addressbook/getpictureofcontact")
    fun getPictureOfContact(
        @Header("Authorization") auth: String?,
        @Field("contactId") contactId: String?
    ): Call< ResponseBody>
}
