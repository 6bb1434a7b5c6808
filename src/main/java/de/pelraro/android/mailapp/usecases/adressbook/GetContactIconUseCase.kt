/*
 * Builds the avatar bitmap for a contact from one of three sources, chosen by its picture type: a
 * custom picture, a template icon, or a circle drawn with initials. Custom pictures and template
 * icons are looked up in the repository's icon cache first, and a bitmap that is loaded or
 * downloaded is written back to that cache. Template icons depend on the id lists and base paths
 * held in the account's own profile (me), and are downloaded only when the network check passes.
 */
package de.pelraro.android.mailapp.usecases.adressbook

import android.graphics.Bitmap

import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.app.MailApp
import de.pelraro.android.mailapp.clean.CoroutineContextProvider
import de.pelraro.android.mailapp.model.Account
import de.pelraro.android.mailapp.model.Contact
import de.pelraro.android.mailapp.repository.AddressbookRepository
import de.pelraro.android.mailapp.usecases.account.AccountUseCases
import de.pelraro.android.mailapp.utilities.ImageHelper
import de.pelraro.android.mailapp.utilities.MyLog

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetContactIconUseCase
@Inject constructor(
  private val repository: AddressbookRepository,
  private val accountUseCases: AccountUseCases,
  coroutineContextProvider: CoroutineContextProvider
) {

  // Color keys "0" to "9" are resolved to color ints once, from the application context, when the
  // use case is built.
  private val initialsColorMap = hashMapOf<String, Int>().apply {
    put("0", ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_0))
    put("1", ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_1))
    put("2", ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_2))
    put("3", ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_3))
    put("4", ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_4))
    put("5", ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_5))
    put("6", ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_6))
    put("7", ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_7))
    put("8", ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_8))
    put("9", ContextCompat.getColor(MailApp.getInstance(), R.color.initials_color_9))
  }

  suspend operator fun invoke(
    account: Account,
    contact: Contact?,
    initials: String?,
    initialsColor: String?,
    circleWidth: Float,
    textSize: Float
  ): Bitmap? {
    // Result is unused; only the read of the contacts cache is needed here
    repository.readContactsFromCache(account)

    // A null contact, or any picture type other than "custom" or "template", falls through to the
    // initials branch.
    return when (contact?.pictureType) {
      "custom" -> {
        // First check if we already have the icon in our cache and use that version if available.
        // If this is not the case, load the icon.
        repository.readContactIconFromCache(account, contact.mId)
          ?: getPictureOfContact(account, contact.mId)
      }
      "template" -> {
        val pictureId = contact.pictureId
        val flexibleAddressbookTemplateIconPath: String

        val isDark = MailApp.getInstance().isDarkTheme(account)
        // These lines throw if the account has no me. An id found in both lists is treated as
        // flexible, because that case is checked first.
        val isFlexible = account.me!!.flexibleAddressbookTemplateIconIds.contains(pictureId)
        val isNormal = account.me!!.addressbookTemplateIconIds.contains(pictureId)

        when {
          isFlexible -> {
            // Flexible icons have separate light and dark base paths, chosen by the account's
            // theme.
            flexibleAddressbookTemplateIconPath = if (isDark) {
              account.me!!.flexibleAddressbookTemplateIconPathDark!!
            } else {
              account.me!!.flexibleAddressbookTemplateIconPathLight!!
            }
          }
          isNormal -> {
            flexibleAddressbookTemplateIconPath =
              account.me!!.addressbookTemplateIconPath!!
          }
          else -> {
            // Records the unmatched id as a custom crash key before the exception goes up to the
            // caller. A null id is recorded as "nullValue".
            FirebaseCrashlytics.getInstance()
                .setCustomKeys(CustomKeysAndValues.Builder()
                    .putString("pictureId", contact.pictureId ?: "nullValue")
                    .build()
                )
            throw IllegalArgumentException("PictureId not found in template")
          }
        }
        // No separator is added, so the base path must end with one; e.g. "base/" and id "7" give
        // "base/7.png".
        val fullUrl = flexibleAddressbookTemplateIconPath + pictureId + ".png"

        // The key uses the picture id, not the contact, so every contact with the same template id
        // shares one cached bitmap.
        val key = "profiletemplate_$pictureId"
        val value = repository.readContactIconFromCache(account, key)
        return when {
          value != null -> value
          // When offline with nothing cached, the result is null and no download is attempted.
          !accountUseCases.hasNetwork() -> null // no network so we are done here
          else -> {
            val iconBitmap = repository.downloadImage(fullUrl)
            if (iconBitmap != null) {
              // A failed download is not cached, so a later call downloads again.
              repository.writeContactIconToCache(account, key, iconBitmap)
            }
            return iconBitmap
          }
        }
      }
      else -> {
        // A null or unknown color key yields no bitmap. For example, "3" draws the initials on
        // initials_color_3.
        if (initialsColorMap.containsKey(initialsColor)) {
          ImageHelper.writeOnDrawable(initials, circleWidth, textSize, initialsColorMap[initialsColor]!!)
        } else null
      }
    }
  }

  // Checks the cache again on the IO dispatcher, then falls back to the repository's fetch. A
  // fetched bitmap is cached under the contact id, and a null result is returned without being
  // cached. The logged flag is true on a cache hit.
  private suspend fun getPictureOfContact(account: Account, contactId: String): Bitmap? {
    return withContext(Dispatchers.IO) {
      val fromCache = repository.readContactIconFromCache(account, contactId)
      val hasChanged = fromCache != null
      MyLog.d("PicDebug getPictureOfContact $contactId $hasChanged")
      if (fromCache != null) {
        fromCache
      } else repository.getPictureOfContact(account, contactId)?.let { bitmap ->
        MyLog.d("PicDebug getPictureOfContact $contactId ${bitmap.width} ${bitmap.height}")
        repository.writeContactIconToCache(account, contactId, bitmap)
        bitmap
      }
    }
  }
}
