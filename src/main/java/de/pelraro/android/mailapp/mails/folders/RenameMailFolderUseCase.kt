/*
 * Declares an empty class that has no members and no behaviour.
 */
package de.pelraro.android.mailapp.mails.folders

class RenameMailFolderUseCase
