/*
 * Declares an empty class with no constructor parameters, properties or methods.
 */
package de.pelraro.android.mailapp.mails.folders

class ListMailFoldersUseCase
