/*
 * Supplies one factory for each navigation action from the settings destination to a settings
 * sub-screen. Each factory wraps one action id in ActionOnlyNavDirections, which carries no
 * arguments, and callers hand the result to NavController.navigate. The class cannot be
 * instantiated, so the factories sit in its companion object and are called on the class name.
 */
package de.pelraro.android.mailapp.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R

/**
 * The private constructor leaves the companion as the only way in.
 */
class SettingsFragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new ActionOnlyNavDirections. None take parameters, so the target screen
     * receives an empty argument bundle.
     */
    fun actionNavFragmentSettingsToNavFragmentSettingsAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_account)

    fun actionNavFragmentSettingsToNavFragmentSettingsAccountInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_account_info)

    fun actionNavFragmentSettingsToNavFragmentSettingsEmailDisplay(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_email_display)

    fun actionNavFragmentSettingsToNavFragmentSettingsEmailPreview(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_email_preview)

    fun actionNavFragmentSettingsToNavFragmentSettingsFeedback(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_feedback)

    fun actionNavFragmentSettingsToNavFragmentSettingsAppearance(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_appearance)

    fun actionNavFragmentSettingsToNavFragmentSettingsPgp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_pgp)

    fun actionNavFragmentSettingsToNavFragmentSettingsInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_info)

    fun actionNavFragmentSettingsToNavFragmentSettingsPinProtect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_pin_protect)

    fun actionNavFragmentSettingsToNavFragmentSettingsPush(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_push)

    fun actionNavFragmentSettingsToNavFragmentSettingsSignature(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_signature)

    fun actionNavFragmentSettingsToNavFragmentSettingsBilling(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_billing)

    /**
     * Each function name is the camel-case form of its action id, e.g.
     * action_nav_fragment_settings_to_nav_fragment_settings_list becomes
     * actionNavFragmentSettingsToNavFragmentSettingsList.
     */
    fun actionNavFragmentSettingsToNavFragmentSettingsList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_list)

    fun actionNavFragmentSettingsToNavFragmentSettingsDebug(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_fragment_settings_to_nav_fragment_settings_debug)
  }
}
