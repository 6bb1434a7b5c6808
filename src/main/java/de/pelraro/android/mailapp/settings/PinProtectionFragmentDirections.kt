/*
 * Builds the navigation action from the PIN protection screen to the PIN input screen, carrying
 * one boolean argument.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R

class PinProtectionFragmentDirections private constructor() {
  companion object {
    fun actionNavFragmentSettingsPinProtectToNavFragmentSettingsPinInput(set: Boolean): NavDirections =
        ActionNavFragmentSettingsPinProtectToNavFragmentSettingsPinInput(set)
  }

  private data class ActionNavFragmentSettingsPinProtectToNavFragmentSettingsPinInput(
    val set: Boolean
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_nav_fragment_settings_pin_protect_to_nav_fragment_settings_pin_input

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, holding the flag under the key "set" for the
        // destination to read.
        val result = Bundle()
        result.putBoolean("set", set)
        return result
      }
  }
}
