/*
 * Retrofit description of the address book endpoints, mixing suspend calls with methods that
 * return an unexecuted Call. Suspend methods perform the request when invoked; Call methods send
 * nothing until the caller runs execute or enqueue. Contact creation and editing use multipart so
 * a picture can travel beside the text fields.
 */
package de.pelraro.android.mailapp.api.definition

import de.pelraro.android.mailapp.api.response.BasicApiResponse
import de.pelraro.android.mailapp.api.response.DeleteContactsResponse
import de.pelraro.android.mailapp.api.response.GetContactResponse
import de.pelraro.android.mailapp.model.AddressbookDto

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

    /* Addressbook */
    @POST("addressbook/list")
    suspend fun listAdressbook(
        @Header("Authorization") authorizationHeader: String?,
    ): Result<AddressbookDto>

    /**
     * Returns an unexecuted Call; the request goes out only once the caller executes or enqueues
     * it.
     */
    @FormUrlEncoded
    @POST("addressbook/getcontact")
    fun getAdressbookContact(
        @Header("Authorization") authorizationHeader: String,
        @Field("contactId") contactId: String
    ): Call<GetContactResponse>

    @Multipart
    @POST("addressbook/addcontact")
    suspend fun addAddressbookContact(
        @Header("Authorization") authorizationHeader: String?,
        @PartMap contactData: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part picture: MultipartBody.Part?
    ): Result<GetContactResponse>

    /**
     * Same part layout as addAddressbookContact, posted to the edit path.
     */
    @Multipart
    @POST("addressbook/editcontact")
    suspend fun editAddressbookContact(
        @Header("Authorization") authorizationHeader: String?,
        @PartMap contactData: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part picture: MultipartBody.Part?
    ): Result<GetContactResponse>

    /**
     * All ids travel in one form field, so the caller decides how several ids are joined.
     */
    @FormUrlEncoded
    @POST("addressbook/deletecontacts")
    suspend fun deleteAddressbookContacts(
        @Header("Authorization") authorizationHeader: String?,
        @Field("contactIds") contactIds: String
    ): Result<DeleteContactsResponse>

    @FormUrlEncoded
    @POST("addressbook/addemailaddresstocontact")
    fun addEmailToContact(
        @Header("Authorization") authorizationHeader: String,
        @Field("contactId") contactId: String,
        @Field("mailAddress") mailAddress: String
    ): Call<BasicApiResponse>

    /**
     * Returns the raw body so the caller reads the picture bytes itself; an OkHttp ResponseBody
     * must be closed after reading.
     */
    @FormUrlEncoded
    @POST("addressbook/getpictureofcontact")
    fun getPictureOfContact(
        @Header("Authorization") authorizationHeader: String?,
        @Field("contactId") contactId: String
    ): Call<ResponseBody>
}
