/*
 * Builds the NavDirections for the two navigation actions that leave the mail list screen. The
 * mail details action carries no arguments. The attachment preview action carries a folder name, a
 * uid and an attachment. The private constructor leaves the companion factories as the only way to
 * get these objects.
 */
package de.pelraro.android.mailapp.mails.list

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.mails.list.model.AttachmentInfo

import java.io.Serializable

class MailListFragmentDirections private constructor() {
    private data class ActionMailListFragmentToAttachmentPreviewFragment(
        val folderName: String,
        val uid: String,
        val attachment: AttachmentInfo,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_mailListFragment_to_attachmentPreviewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("folderName", this.folderName)
                result.putString("uid", this.uid)
                // The check on AttachmentInfo's class runs each time arguments is read. A
                // Parcelable type is stored with putParcelable, and otherwise the Serializable
                // path is used, so the receiver must read "attachment" with the matching getter.
                if (Parcelable::class.java.isAssignableFrom(AttachmentInfo::class.java)) {
                    result.putParcelable("attachment", this.attachment as Parcelable)
                } else {
                    // If AttachmentInfo is neither Parcelable nor Serializable, the exception is
                    // thrown when the bundle is built, not when the directions object is created.
                    if (!Serializable::class.java.isAssignableFrom(AttachmentInfo::class.java)) {
                        throw UnsupportedOperationException(
                            AttachmentInfo::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }

                    result.putSerializable("attachment", this.attachment as Serializable)
                }

                return result
            }
    }

    companion object {
        fun actionMailFragmentToMailDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mailFragment_to_mailDetailsFragment)
        fun actionMailListFragmentToAttachmentPreviewFragment(
            folderName: String,
            uid: String,
            attachment: AttachmentInfo,
        ): NavDirections =
            ActionMailListFragmentToAttachmentPreviewFragment(folderName, uid, attachment)
    }
}
