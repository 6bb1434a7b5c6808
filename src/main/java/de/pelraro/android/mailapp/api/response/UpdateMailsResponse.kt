/*
 * Carries a compressed list of the unique ids updated successfully.
 */
package de.pelraro.android.mailapp.api.response

import de.pelraro.android.mailapp.model.CompressedList

data class UpdateMailsResponse(var successfulUniqueIds: CompressedList) : ApiResponse()
