/*
 * Adapts AddressbookApi calls to the data source contract, turning the Account into a "Bearer"
 * authorization header for every API request. Listing, adding, editing and deleting contacts pass
 * straight through to the API's Result-returning suspend calls. Adding and editing first turn each
 * contact field into a text/plain part and an optional file into a "picture" multipart part. The
 * two image loaders run on the IO dispatcher, and each decodes the fetched bytes into a Bitmap or
 * yields null. No state is kept beyond the injected api.
 */
package de.pelraro.android.mailapp.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import de.pelraro.android.mailapp.api.definition.AddressbookApi
import de.pelraro.android.mailapp.api.response.DeleteContactsResponse
import de.pelraro.android.mailapp.api.response.GetContactResponse
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.AddressbookDto
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.utilities.FileHelper

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RemoteAddressbookDataSourceImpl(private val api: AddressbookApi) : RemoteAddressbookDataSource {
    override suspend fun listAddressBook(account: Account): Result<AddressbookDto> {
        return api.listAdressbook("Bearer ${account.accessToken}")
    }

    /**
     * A new OkHttpClient is built for each call, and the request carries no authorization header.
     * A non-2xx status throws inside the try, so that case, network errors and decoding errors all
     * land in the catch and end with null. A successful response with no body also gives null, and
     * so does one whose bytes BitmapFactory cannot decode.
     */
    override suspend fun downloadImage(url: String): Bitmap? = withContext(Dispatchers.IO) {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(url)
            .build()
        try {
            // use closes the response and its body even when the block returns early from
            // withContext.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Unexpected code $response $url")
                return@withContext response.body?.byteStream()?.let {
                    BitmapFactory.decodeStream(it)
                }
            }
        } catch (e: Exception) {
            Log.e("Error", "Error downloading image: $url")
            e.printStackTrace()
        }
        return@withContext null
    }

    override suspend fun getPictureOfContact(
        account: Account,
        contactId: String
    ): Bitmap? = withContext(Dispatchers.IO) {
        // execute() blocks the thread, which is why this runs inside withContext(Dispatchers.IO).
        // Exceptions thrown by the call are not caught here and reach the caller.
        val response = api.getPictureOfContact("Bearer ${account.accessToken}", contactId).execute()

        if (!response.isSuccessful) {
            Log.e("Error", "Failed to get picture of contact: ${response.errorBody()?.string()}")
            return@withContext null
        }

        val bytesArray = response.body()?.bytes()

        // decodeByteArray gets the whole array (offset 0, length size), and it returns null when
        // the bytes are not a known image format.
        return@withContext if (bytesArray != null) BitmapFactory.decodeByteArray(bytesArray, 0, bytesArray.size) else null
    }

    override suspend fun addAddressbookContact(
        account: Account,
        contactData: Map<String, String>,
        image: File?
    ): Result<GetContactResponse> {
        // For example, a file named "a.png" becomes a form part named "picture" with filename
        // "a.png" and the media type that FileHelper.getMediaType returns for that name. A null
        // image passes null as the part.
        val file = image?.let { MultipartBody.Part.createFormData("picture", image.name, image.asRequestBody(
            FileHelper.getMediaType(image.name)
        )) }

        // Each entry keeps its key, and only its value becomes a text/plain body. For example, "x"
        // to "y" is sent as part "x" containing "y".
        return api.addAddressbookContact("Bearer ${account.accessToken}", contactData.mapValues {
            it.value.toRequestBody("text/plain".toMediaType())
        }, file)
    }

    override suspend fun editAddressbookContact(
        account: Account,
        contactData: Map<String, String>,
        image: File?
    ): Result<GetContactResponse> {
        // Built the same way as in addAddressbookContact. Only the API endpoint differs.
        val file = image?.let { MultipartBody.Part.createFormData("picture", image.name, image.asRequestBody(
            FileHelper.getMediaType(image.name)
        )) }

        return api.editAddressbookContact("Bearer ${account.accessToken}", contactData.mapValues {
            it.value.toRequestBody("text/plain".toMediaType())
        }, file)
    }

    override suspend fun deleteAddressbookContacts(
        account: Account,
        contact: Contact
    ): Result<DeleteContactsResponse> {
        // Only the contact's mId reaches the API, and every other field of the Contact is ignored.
        return api.deleteAddressbookContacts("Bearer ${account.accessToken}", contact.mId)
    }

}
