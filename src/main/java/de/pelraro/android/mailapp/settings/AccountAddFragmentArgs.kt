/*
 * Holds the single required boolean argument "add" for the account screen and converts it to and
 * from a Bundle or a SavedStateHandle, always under the key "add".
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccountAddFragmentArgs(
  val add: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("add", this.add)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("add", this.add)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountAddFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.classLoader = AccountAddFragmentArgs::class.java.classLoader
      val __add : Boolean
      // A missing key throws instead of falling back to a default, because the argument has none.
      if (bundle.containsKey("add")) {
        __add = bundle.getBoolean("add")
      } else {
        throw IllegalArgumentException("Required argument \"add\" is missing and does not have an android:defaultValue")
      }
      return AccountAddFragmentArgs(__add)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountAddFragmentArgs {
      val __add : Boolean?
      if (savedStateHandle.contains("add")) {
        // A SavedStateHandle can hold null under a present key. That case is rejected too, so both
        // a missing and a null value end in IllegalArgumentException.
        __add = savedStateHandle["add"]
        if (__add == null) {
          throw IllegalArgumentException("Argument \"add\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"add\" is missing and does not have an android:defaultValue")
      }
      return AccountAddFragmentArgs(__add)
    }
  }
}
