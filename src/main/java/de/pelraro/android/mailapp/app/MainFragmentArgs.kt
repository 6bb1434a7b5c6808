/*
 * Holds the main fragment's single navigation argument, a flag for showing the mail list. It
 * converts that flag to and from a Bundle or a SavedStateHandle under the key "showMailList". When
 * the key is absent, both readers fall back to false.
 */
package de.pelraro.android.mailapp.app

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MainFragmentArgs(
  val showMailList: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("showMailList", this.showMailList)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("showMailList", this.showMailList)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MainFragmentArgs {
      // Points the Bundle at this class's loader before any value is read from it.
      bundle.classLoader = MainFragmentArgs::class.java.classLoader
      val __showMailList : Boolean
      if (bundle.containsKey("showMailList")) {
        __showMailList = bundle.getBoolean("showMailList")
      } else {
        __showMailList = false
      }
      return MainFragmentArgs(__showMailList)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MainFragmentArgs {
      val __showMailList : Boolean?
      if (savedStateHandle.contains("showMailList")) {
        __showMailList = savedStateHandle["showMailList"]
        // The key can be present with a null value. That is rejected, because the flag is a
        // non-null boolean.
        if (__showMailList == null) {
          throw IllegalArgumentException("Argument \"showMailList\" of type boolean does not support null values")
        }
      } else {
        __showMailList = false
      }
      return MainFragmentArgs(__showMailList)
    }
  }
}
