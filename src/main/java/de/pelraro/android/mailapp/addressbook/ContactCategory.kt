/*
 * Defines three contact category values: APP, ANDROID and BOTH.
 */
package de.pelraro.android.mailapp.addressbook

enum class ContactCategory {
    APP,
    ANDROID,
    BOTH,
}
