/*
 * Holds the registration state as a Boolean that can be changed after construction.
 */
package de.pelraro.android.mailapp.model

data class RegistrationDetails(var registrationOpen: Boolean)
