/*
 * Chooses the icon for a mail header. For "unknown" senders, the icon comes from the contact
 * lookup. Any other trustedSender value names a trusted-sender icon, which is taken from the cache
 * or, when online, downloaded and cached.
 */
package de.pelraro.android.mailapp.usecases.adressbook

import android.graphics.Bitmap

import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.MailHeader
import de.pelraro.android.mailapp.repository.AddressbookRepository
import de.pelraro.android.mailapp.usecases.CheckHasNetworkUseCase

import javax.inject.Inject

class GetMailIconUseCase
@Inject constructor(
  private val hasNetwork: CheckHasNetworkUseCase,
  private val repository: AddressbookRepository,
  private val getContactIconUseCase: GetContactIconUseCase
) {

  suspend operator fun invoke(account: Account, header: MailHeader, circleWidth: Float, textSize: Float): Bitmap? {
    val trustedSender = header.trustedSender
    if (trustedSender == "unknown") {
      val email = header.fromEmail
      // The first cached contact that has the sender's address wins. If none matches, the contact
      // is null and the result is an initials icon.
      val contact = repository.readContactsFromCache(account).find { it.containsEmail(email) }
      val initials = header.initials
      val initialsColor = header.initialsColor
      return getContactIconUseCase(account, contact, initials, initialsColor, circleWidth, textSize)
    } else {
      val trustedSenderIconPath = account.me!!.trustedSenderIconPath
      // With no base path, null is returned without checking the cache.
      if (trustedSenderIconPath == null) {
        return null
      } else {
        val imageUrl = trustedSenderIconPath + trustedSender + ".png"
        val bitmap = repository.readContactIconFromCache(account, trustedSender)
        return when {
          bitmap != null -> bitmap
          !hasNetwork() -> null
          else -> {
            val iconBitmap = repository.downloadImage(imageUrl)
            if (iconBitmap != null) {
              repository.writeContactIconToCache(account, trustedSender, iconBitmap)
            }
            return iconBitmap
          }
        }
      }
    }
  }
}
