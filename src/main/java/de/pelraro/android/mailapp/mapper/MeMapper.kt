/*
 * Converts the account profile between its wire form MeDto and the Me model, in both directions.
 * map turns nulls into defaults, turns 1/0 ints into booleans, divides the balance by 1000 and
 * splits comma-separated icon id strings into lists. toDto reverses each of these steps. Active
 * email addresses arrive as either a JSON object or a JSON array and are kept in a key-sorted
 * TreeMap. Phone message details go through the map and toDto functions of their detail types.
 */
package de.pelraro.android.mailapp.mapper

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import de.pelraro.android.mailapp.model.ActiveEmailAddresses
import de.pelraro.android.mailapp.model.Me
import de.pelraro.android.mailapp.model.MeDto
import de.pelraro.android.mailapp.model.PhoneMsgDetails

import java.util.TreeMap

fun MeDto.map(): Me {
    // A TreeMap sorts keys as strings, so array indices order as "0", "1", "10", "2".
    val activeEmailAddresses = ActiveEmailAddresses(TreeMap())
    // Any other element type, including null, leaves the address map empty.
    if (allActiveEmailAddresses is JsonObject) {
        allActiveEmailAddresses.entrySet().forEach {
            activeEmailAddresses.allActiveEmailAddresses[it.key] = it.value.asString
        }
    } else if (allActiveEmailAddresses is JsonArray) {
        allActiveEmailAddresses.forEachIndexed { index, it ->
            // Every array element is stored under its index, e.g.
            // ["a","b"] gives {"0":"a","1":"b"}.
            activeEmailAddresses.allActiveEmailAddresses[index.toString()] = it.asString
        }
    }
    // The wire balance is in thousandths, so 1500 becomes 1.5. The ad flags are true only for
    // exactly 1. Icon id strings like "3,7" become ["3","7"], while null or "" gives an empty
    // list.
    return Me(
        email ?: "",
        fullname,
        emailDisplayName,
        locale,
        isFreeMail,
        (balance?.toDouble() ?: 0.0) / 1000.0,
        validSmsNumbers,
        faxNumber,
        phoneMsgDetails.sms.map(),
        phoneMsgDetails.pro.map(),
        phoneMsgDetails.mms.map(),
        phoneMsgDetails.fax.map(),
        phoneMsgDetails.postcard.map(),
        addressbookSocialNetworks ?: emptyMap(),
        addressbookInstantMessengers ?: emptyMap(),
        overallStorageBytesLimit,
        fileStorageBytesLimit,
        fileStorageBytesUsed,
        fileStorageTransferBytesLimit,
        fileStorageTransferBytesUsed,
        fileStorageFilesLimit,
        fileStorageFilesUsed,
        mailStorageBytesLimit,
        maxMailSize,
        mailRateLimitCurrent,
        mailRateLimit,
        mailRateLimitTimestamp,
        mailStorageBytesUsed,
        mailStorageMessagesLimit,
        mailStorageMessagesUsed,
        activeEmailAddresses,
        disabledFeatures,
        hiddenFeatures,
        showAds == 1,
        inboxAd == 1,
        stickyAd == 1,
        thumbnailAd == 1,
        stickyAdRefreshInterval,
        thumbnailAdRefreshInterval,
        interstitialAd == 1,
        interstitialAdRefreshInterval,
        inboxAdUid,
        paymentsUrl ?: "",
        customerId ?: "",
        contractName ?: "",
        trustedSenderIconPath,
        addressbookTemplateIconPath,
        addressbookTemplateIconIds?.takeIf { it.isNotEmpty() }?.split(",")?.toCollection(ArrayList()) ?: emptyList(),
        flexibleAddressbookTemplateIconIds?.takeIf { it.isNotEmpty() }?.split(",")?.toCollection(ArrayList()) ?: emptyList(),
        flexibleAddressbookTemplateIconPathDark,
        flexibleAddressbookTemplateIconPathLight
    )

}

fun Me.toDto(): MeDto {
    // Two or more addresses go out as a JSON object with their keys. Zero or one goes out as an
    // array of values only, so a single address stored under "x" comes back from map under key
    // "0".
    var elem = if (allActiveEmailAddresses.allActiveEmailAddresses.size > 1) {
        JsonObject().apply {
            allActiveEmailAddresses.allActiveEmailAddresses.forEach {
                addProperty(it.key, it.value)
            }
        }

    } else {
        JsonArray().apply {
            allActiveEmailAddresses.allActiveEmailAddresses.values.forEach {
                add(it)
            }
        }
    }
    // The balance goes back to thousandths as a Double string, so 1.5 becomes "1500.0". Booleans
    // go back to 1 or 0, and icon id lists are rejoined with commas.
    return MeDto(
        email,
        fullname, emailDisplayName, locale, isFreeMail, (balance * 1000).toString(),
        validSmsNumbers, faxNumber, PhoneMsgDetails(
            sms.toDto(), pro.toDto(), mms.toDto(), fax.toDto(), postcard.toDto()
        ),
        addressbookSocialNetworks, addressbookInstantMessengers, overallStorageBytesLimit,
        fileStorageBytesLimit, fileStorageBytesUsed, fileStorageTransferBytesLimit, fileStorageTransferBytesUsed,
        fileStorageFilesLimit, fileStorageFilesUsed, mMailStorageBytesLimit, maxMailSize,
        mailRateLimitCurrent,
        mailRateLimit, mailRateLimitTimestamp, mailStorageBytesUsed,
        mailStorageMessagesLimit, mailStorageMessagesUsed, elem, disabledFeatures,
        hiddenFeatures, if (showAds) 1 else 0, if (showInboxAd) 1 else 0,
        if (showStickyAd) 1 else 0, if (showThumbnailAd) 1 else 0, stickyAdRefreshInterval,
        thumbnailRefreshInterval, if (showInterstitialAd) 1 else 0, interstitialAdRefreshInterval,
        inboxAdUid, paymentsUrl, customerId, contractName, trustedSenderIconPath, addressbookTemplateIconPath,
        addressbookTemplateIconIds.joinToString(","), flexibleAddressbookTemplateIconIds.joinToString(","),
        flexibleAddressbookTemplateIconPathDark, flexibleAddressbookTemplateIconPathLight
    )
}
