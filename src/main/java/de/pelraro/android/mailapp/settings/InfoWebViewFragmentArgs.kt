/*
 * Holds the two navigation arguments of the info web view and converts them to and from a Bundle
 * or a SavedStateHandle under the keys position and dialog. Both readers treat position as
 * required and throw IllegalArgumentException when it is absent, while a missing dialog falls back
 * to true. The fragment reads its arguments through fromBundle.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class InfoWebViewFragmentArgs(
  public val position: Int,
  public val dialog: Boolean = true
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("position", this.position)
    result.putBoolean("dialog", this.dialog)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("position", this.position)
    result.set("dialog", this.dialog)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): InfoWebViewFragmentArgs {
      bundle.setClassLoader(InfoWebViewFragmentArgs::class.java.classLoader)
      val __position : Int
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __dialog : Boolean
      if (bundle.containsKey("dialog")) {
        __dialog = bundle.getBoolean("dialog")
      } else {
        // Matches the constructor default. InfoFragmentDirections always writes dialog, so this
        // applies only to bundles built without that factory.
        __dialog = true
      }
      return InfoWebViewFragmentArgs(__position, __dialog)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InfoWebViewFragmentArgs {
      val __position : Int?
      if (savedStateHandle.contains("position")) {
        __position = savedStateHandle["position"]
        // A key that is present but maps to null is rejected, whereas a missing dialog key is
        // defaulted instead.
        if (__position == null) {
          throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __dialog : Boolean?
      if (savedStateHandle.contains("dialog")) {
        __dialog = savedStateHandle["dialog"]
        if (__dialog == null) {
          throw IllegalArgumentException("Argument \"dialog\" of type boolean does not support null values")
        }
      } else {
        __dialog = true
      }
      return InfoWebViewFragmentArgs(__position, __dialog)
    }
  }
}
