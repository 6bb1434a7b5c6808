/*
 * Bundles the compose screen's use cases into one injectable data class, so a caller gets mail,
 * draft, SMS, fax, postcard and fax-price actions through a single dependency.
 */
package de.pelraro.android.mailapp.usecases.compose

import javax.inject.Inject

data class ComposeUseCases @Inject constructor(
    val sendMail: SendMailUseCase,
    val saveMailAsDraft: SaveAsDraftUseCase,
    val getMailBody: GetMailBodyUseCase,
    val getCcPair: GetCcPairUseCase,
    val deleteAutosaveDraft: DeleteDraftsUseCase,
    val sendSms: SendSmsUseCase,
    val sendFax: SendFaxUseCase,
    val sendPostcard: SendPostcardUseCase,
    val getFaxPrice: GetFaxPriceUseCase
)
