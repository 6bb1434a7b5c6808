/*
 * Builds the navigation action from the login screen to the main screen, carrying one boolean,
 * showMailList, in the argument Bundle. The action type is private, so the companion factory is
 * the only way to obtain one.
 */
package de.pelraro.android.mailapp.login

import android.os.Bundle
import androidx.navigation.NavDirections
import de.pelraro.android.mailapp.R

class LoginFragmentDirections private constructor() {
    private data class ActionNavFragmentLoginToMainFragment(val showMailList: Boolean = false) : NavDirections {
        override val actionId = R.id.action_nav_fragment_login_to_mainFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("showMailList", this.showMailList)
                return result
            }
    }

    companion object {
        fun actionNavFragmentLoginToMainFragment(showMailList: Boolean = false): NavDirections = ActionNavFragmentLoginToMainFragment(showMailList)
    }
}
