/*
 * Plain class with no members, so instances are equal only by reference.
 */
package de.pelraro.android.mailapp.viewstate

class OnlineStorageFilesViewState
