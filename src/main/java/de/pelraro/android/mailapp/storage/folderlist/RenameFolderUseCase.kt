/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package de.pelraro.android.mailapp.storage.folderlist

class RenameFolderUseCase
