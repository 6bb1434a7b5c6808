/*
 * Holds the one required transparency flag for the dialog and converts it to and from a Bundle or
 * SavedStateHandle under the key "transparency". Both readers throw IllegalArgumentException when
 * the key is absent, because there is no default value, so every navigation to the dialog must
 * supply it.
 */
package de.pelraro.android.mailapp.calendar

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CalendarTransparencyFragmentArgs(
  val transparency: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("transparency", this.transparency)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("transparency", this.transparency)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CalendarTransparencyFragmentArgs {
      bundle.setClassLoader(CalendarTransparencyFragmentArgs::class.java.classLoader)
      val __transparency : Boolean
      // The containsKey check matters because getBoolean returns false for a missing key, which
      // would quietly preselect not free.
      if (bundle.containsKey("transparency")) {
        __transparency = bundle.getBoolean("transparency")
      } else {
        throw IllegalArgumentException("Required argument \"transparency\" is missing and does not have an android:defaultValue")
      }
      return CalendarTransparencyFragmentArgs(__transparency)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CalendarTransparencyFragmentArgs {
      val __transparency : Boolean?
      if (savedStateHandle.contains("transparency")) {
        __transparency = savedStateHandle["transparency"]
        // The handle holds untyped values, so a key that is present but set to null is rejected
        // here and cannot reach the non-null constructor parameter.
        if (__transparency == null) {
          throw IllegalArgumentException("Argument \"transparency\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transparency\" is missing and does not have an android:defaultValue")
      }
      return CalendarTransparencyFragmentArgs(__transparency)
    }
  }
}
