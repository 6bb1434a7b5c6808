/*
 * Creates the navigation action from the account settings screen to the account edit screen. It
 * carries one boolean flag, which the companion factory wraps in a private NavDirections
 * implementation.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R

class AccountFragmentDirections private constructor() {
  private data class ActionNavFragmentSettingsAccountToNavFragmentSettingsAccountEdit(
    val add: Boolean
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_nav_fragment_settings_account_to_nav_fragment_settings_account_edit

    /**
     * Builds a new Bundle on every read, holding the constructor value under the key "add".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("add", this.add)
        return result
      }
  }

  companion object {
    fun actionNavFragmentSettingsAccountToNavFragmentSettingsAccountEdit(add: Boolean):
        NavDirections = ActionNavFragmentSettingsAccountToNavFragmentSettingsAccountEdit(add)
  }
}
