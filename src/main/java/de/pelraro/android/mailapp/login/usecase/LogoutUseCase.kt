/*
 * Declares an empty class with no constructor parameters, properties or methods.
 */
package de.pelraro.android.mailapp.login.usecase

class LogoutUseCase
