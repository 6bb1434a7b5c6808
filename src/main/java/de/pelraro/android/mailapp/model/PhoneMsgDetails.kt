/*
 * Groups details for the sms, pro, mms, fax and postcard message types.
 */
package de.pelraro.android.mailapp.model

data class PhoneMsgDetails(
    val sms: SmsDetailsDto,
    val pro: SmsDetailsDto,
    val mms: SmsDetailsDto,
    val fax: FaxDetailsDto,
    val postcard: PostcardDetailsDto
)
