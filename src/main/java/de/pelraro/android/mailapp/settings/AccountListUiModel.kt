package de.pelraro.android.mailapp.settings

/**
 * Model for UI representation of account
 */
data class AccountListUiModel(var email: String,
                         var loggedIn: Boolean,
                         var selected: Boolean,
                         var sortOrder: Int)
