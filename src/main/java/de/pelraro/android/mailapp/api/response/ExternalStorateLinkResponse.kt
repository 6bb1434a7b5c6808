/*
 * Response that maps string keys to Link objects in linkInfo, which may be null.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.Link

data class ExternalStorateLinkResponse(
    var linkInfo: HashMap<String, Link>?
): ApiResponse()
