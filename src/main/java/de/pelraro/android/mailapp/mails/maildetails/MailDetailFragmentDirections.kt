/*
 * Builds the navigation action from the mail detail screen to the attachment preview, packing the
 * folder name, uid and attachment into a Bundle. Callers can get it only through the companion
 * factory, because the outer class's constructor is private. The navigation framework then reads
 * actionId and arguments from the returned NavDirections.
 */
package de.pelraro.android.mailapp.mails.maildetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R
import de.pelraro.android.mailapp.mails.list.model.AttachmentInfo
import java.io.Serializable

class MailDetailFragmentDirections private constructor() {
  private data class ActionMailDetailsFragmentToAttachmentPreviewFragment(
    val folderName: String,
    val uid: String,
    val attachment: AttachmentInfo
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_mailDetailsFragment_to_attachmentPreviewFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("folderName", this.folderName)
      result.putString("uid", this.uid)
      // AttachmentInfo's type is checked at runtime: Parcelable is tried first, then Serializable,
      // and any other type makes reading arguments throw.
      if (Parcelable::class.java.isAssignableFrom(AttachmentInfo::class.java)) {
        result.putParcelable("attachment", this.attachment as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AttachmentInfo::class.java)) {
        result.putSerializable("attachment", this.attachment as Serializable)
      } else {
        throw UnsupportedOperationException(AttachmentInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    public fun actionMailDetailsFragmentToAttachmentPreviewFragment(
      folderName: String,
      uid: String,
      attachment: AttachmentInfo
    ): NavDirections = ActionMailDetailsFragmentToAttachmentPreviewFragment(folderName, uid,
        attachment)
  }
}
