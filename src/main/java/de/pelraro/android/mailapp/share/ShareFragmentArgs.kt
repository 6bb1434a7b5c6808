/*
 * Holds the share screen's one required navigation argument, an Intent, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "intent". The to-methods write that key, and
 * the from-methods read it back. The from-methods throw IllegalArgumentException when the key is
 * absent or holds null, so any producer must put a non-null Intent under exactly that key. Each
 * method first checks by reflection whether Intent is Parcelable or Serializable, and throws
 * UnsupportedOperationException only when it is neither.
 */
package de.pelraro.android.mailapp.share

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ShareFragmentArgs(
  val intent: Intent
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Intent implements Parcelable, so this branch is the one that runs and the Serializable and
    // exception branches are not reached.
    if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
      val __parcelableIntent : Parcelable? = intent as? Parcelable
      result.putParcelable("intent", __parcelableIntent)
    } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
      result.putSerializable("intent", intent as Serializable)
    } else {
      throw UnsupportedOperationException(Intent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
      val __parcelableIntent : Parcelable? = intent as? Parcelable
      result.set("intent", __parcelableIntent)
    } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
      result.set("intent", intent as Serializable)
    } else {
      throw UnsupportedOperationException(Intent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShareFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel the stored Intent with
      // the app's classes.
      bundle.classLoader = ShareFragmentArgs::class.java.classLoader
      val __intent : Intent?
      if (bundle.containsKey("intent")) {
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java) ||
            Serializable::class.java.isAssignableFrom(Intent::class.java)) {
          // The cast uses as, not as?, so a value of another type under "intent" fails here with
          // ClassCastException rather than IllegalArgumentException.
          __intent = bundle.get("intent") as Intent?
        } else {
          throw UnsupportedOperationException(Intent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, which keeps
        // the intent property non-null.
        if (__intent == null) {
          throw IllegalArgumentException("Argument \"intent\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"intent\" is missing and does not have an android:defaultValue")
      }
      return ShareFragmentArgs(__intent)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareFragmentArgs {
      val __intent : Intent?
      if (savedStateHandle.contains("intent")) {
        if (Parcelable::class.java.isAssignableFrom(Intent::class.java) ||
            Serializable::class.java.isAssignableFrom(Intent::class.java)) {
          __intent = savedStateHandle.get<Intent?>("intent")
        } else {
          throw UnsupportedOperationException(Intent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__intent == null) {
          throw IllegalArgumentException("Argument \"intent\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"intent\" is missing and does not have an android:defaultValue")
      }
      return ShareFragmentArgs(__intent)
    }
  }
}
