package de.pelraro.android.mailapp.settings

/**
 * Model returned from presentation to UI layer
 */
data class AccountListPresentationModel(var email: String,
                                        var loggedIn: Boolean,
                                        var selected: Boolean,
                                        var sortOrder: Int)
