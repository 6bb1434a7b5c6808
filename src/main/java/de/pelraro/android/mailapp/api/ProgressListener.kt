/*
 * Declares one method that returns a (progress, all, done) progress callback.
 */
package de.pelraro.android.mailapp.api

interface ProgressListener {
    fun update(): (progress: Long, all: Long, done: Boolean) -> Unit
}
