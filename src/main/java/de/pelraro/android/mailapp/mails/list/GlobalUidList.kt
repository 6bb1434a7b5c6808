/*
 * Pairs a mutable list of global uid strings with a boolean fromCache flag.
 */
package de.pelraro.android.mailapp.mails.list

data class GlobalUidList(
    val items: ArrayList<String>,
    val fromCache: Boolean
)
