/*
 * Immutable value wrapper around a plain list of strings, compared by content.
 */
package de.pelraro.android.mailapp.model

data class CompressableList(val list: List<String>)
