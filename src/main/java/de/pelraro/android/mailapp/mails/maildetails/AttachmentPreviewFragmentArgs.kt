/*
 * Carries the arguments of the attachment preview screen: a folder name, a uid and an
 * AttachmentInfo, all non-null. Writing and reading are possible through a Bundle and through a
 * SavedStateHandle. The attachment is stored as Parcelable if AttachmentInfo implements
 * Parcelable, otherwise as Serializable, otherwise an UnsupportedOperationException is thrown.
 * That choice depends on the class, not on the instance, so it is the same for every call. When
 * reading, a missing key and a key holding null both raise IllegalArgumentException, so any object
 * these methods return has all three values set.
 */
package de.pelraro.android.mailapp.mails.maildetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.pelraro.android.mailapp.mails.list.model.AttachmentInfo
import java.io.Serializable

data class AttachmentPreviewFragmentArgs(
    val folderName: String,
    val uid: String,
    val attachment: AttachmentInfo
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("folderName", this.folderName)
        result.putString("uid", this.uid)
        // Parcelable is tested first, so a class implementing both interfaces is written as
        // Parcelable; the readers accept either form.
        if (Parcelable::class.java.isAssignableFrom(AttachmentInfo::class.java)) {
            result.putParcelable("attachment", this.attachment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AttachmentInfo::class.java)) {
            result.putSerializable("attachment", this.attachment as Serializable)
        } else {
            // Thrown on every call whatever the attachment's value, because the condition depends
            // only on the class.
            throw UnsupportedOperationException(AttachmentInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("folderName", this.folderName)
        result.set("uid", this.uid)
        // Follows the same order of checks as toBundle, but stores the objects directly in the
        // handle.
        if (Parcelable::class.java.isAssignableFrom(AttachmentInfo::class.java)) {
            result.set("attachment", this.attachment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AttachmentInfo::class.java)) {
            result.set("attachment", this.attachment as Serializable)
        } else {
            throw UnsupportedOperationException(AttachmentInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttachmentPreviewFragmentArgs {
            // Needed so that a Parcelable AttachmentInfo can be recreated from the bundle.
            bundle.classLoader = AttachmentPreviewFragmentArgs::class.java.classLoader
            val __folderName : String?
            if (bundle.containsKey("folderName")) {
                __folderName = bundle.getString("folderName")
                // Unlike AddToContactFragmentArgs, a key that is present with a null value is
                // rejected here.
                if (__folderName == null) {
                    throw IllegalArgumentException("Argument \"folderName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"folderName\" is missing and does not have an android:defaultValue")
            }
            val __uid : String?
            if (bundle.containsKey("uid")) {
                __uid = bundle.getString("uid")
                if (__uid == null) {
                    throw IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")
            }
            val __attachment : AttachmentInfo?
            if (bundle.containsKey("attachment")) {
                // The interface check is repeated on reading, so a class that can be neither
                // written nor read fails the same way in both directions.
                if (Parcelable::class.java.isAssignableFrom(AttachmentInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(AttachmentInfo::class.java)) {
                    // bundle.get returns either stored form; the Kotlin cast throws
                    // ClassCastException if the key holds a different type.
                    __attachment = bundle.get("attachment") as AttachmentInfo?
                } else {
                    throw UnsupportedOperationException(AttachmentInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__attachment == null) {
                    throw IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"attachment\" is missing and does not have an android:defaultValue")
            }
            // All three locals are non-null here, since each null or missing case threw above.
            return AttachmentPreviewFragmentArgs(__folderName, __uid, __attachment)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AttachmentPreviewFragmentArgs {
            // No class loader is set on this path; values are fetched from the handle by key.
            val __folderName : String?
            if (savedStateHandle.contains("folderName")) {
                __folderName = savedStateHandle["folderName"]
                if (__folderName == null) {
                    throw IllegalArgumentException("Argument \"folderName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"folderName\" is missing and does not have an android:defaultValue")
            }
            val __uid : String?
            if (savedStateHandle.contains("uid")) {
                __uid = savedStateHandle["uid"]
                if (__uid == null) {
                    throw IllegalArgumentException("Argument \"uid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uid\" is missing and does not have an android:defaultValue")
            }
            val __attachment : AttachmentInfo?
            if (savedStateHandle.contains("attachment")) {
                if (Parcelable::class.java.isAssignableFrom(AttachmentInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(AttachmentInfo::class.java)) {
                    // The type read from the handle is inferred from the declared AttachmentInfo?
                    // local.
                    __attachment = savedStateHandle["attachment"]
                } else {
                    throw UnsupportedOperationException(AttachmentInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Applies the same null rule as fromBundle: a present key holding null still
                // throws.
                if (__attachment == null) {
                    throw IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"attachment\" is missing and does not have an android:defaultValue")
            }
            return AttachmentPreviewFragmentArgs(__folderName, __uid, __attachment)
        }
    }
}
