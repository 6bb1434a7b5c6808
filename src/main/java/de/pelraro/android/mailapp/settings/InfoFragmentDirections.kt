/*
 * Builds the navigation action that opens the info web view, packing a position and a dialog flag
 * into the Bundle keys that InfoWebViewFragmentArgs.fromBundle reads back. The factory defaults
 * dialog to false, so callers that leave it out get a hidden dialog toolbar, even though the args
 * class itself defaults dialog to true.
 */
package de.pelraro.android.mailapp.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R

public class InfoFragmentDirections private constructor() {
  private data class ActionNavFragmentSettingsInfoToNavFragmentSettingsInfoWeb(
    public val position: Int,
    public val dialog: Boolean
  ) : NavDirections {
    override public val actionId: Int =
        R.id.action_nav_fragment_settings_info_to_nav_fragment_settings_info_web

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("position", this.position)
        result.putBoolean("dialog", this.dialog)
        return result
      }
  }

  public companion object {
    public fun actionNavFragmentSettingsInfoToNavFragmentSettingsInfoWeb(position: Int, dialog:
        Boolean = false): NavDirections = ActionNavFragmentSettingsInfoToNavFragmentSettingsInfoWeb(
        position, dialog)
  }
}
