/*
 * Carries the saved attachment's filename, which callers must treat as nullable.
 */
package de.pelraro.android.mailapp.api.response

data class SaveAttachmentOnlineResponse(var filename:String?) : ApiResponse()
