package de.pelraro.android.mailapp.storage.folderlist

/**
 * Declares ListFoldersUseCase as a class with no members or behaviour.
 */
class ListFoldersUseCase
