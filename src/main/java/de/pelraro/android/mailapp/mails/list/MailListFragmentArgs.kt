/*
 * Carries the three navigation arguments of the mail list screen and converts them to and from a
 * Bundle or a SavedStateHandle. Both directions use the same keys, "title", "folderGlobalName" and
 * "global_search", so what toBundle or toSavedStateHandle writes is read back by fromBundle or
 * fromSavedStateHandle. Those two factories require title and folderGlobalName to be present and
 * non-null and throw IllegalArgumentException otherwise, while a missing global_search simply
 * becomes null.
 */
package de.pelraro.android.mailapp.mails.list

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MailListFragmentArgs(
    val title: String,
    val folderGlobalName: String,
    val globalSearch: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("folderGlobalName", this.folderGlobalName)
        // globalSearch is written even when it is null, so the key always exists afterwards and
        // fromBundle reads it back as null.
        result.putString("global_search", this.globalSearch)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["title"] = this.title
        result["folderGlobalName"] = this.folderGlobalName
        // As in toBundle, a null globalSearch is still stored under its key, so
        // contains("global_search") is true when the handle is read back.
        result["global_search"] = this.globalSearch
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MailListFragmentArgs {
            // The class loader is set before the first read, so anything unparceled from this
            // bundle is resolved with this class's loader.
            bundle.classLoader = MailListFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            } else {
                val title = bundle.getString("title")
                // A key that exists but maps to null gets its own error, separate from a missing
                // key, so the two messages tell the cases apart.
                if (title != null) {
                    if (!bundle.containsKey("folderGlobalName")) {
                        throw IllegalArgumentException("Required argument \"folderGlobalName\" is missing and does not have an android:defaultValue")
                    } else {
                        val folderGlobalName = bundle.getString("folderGlobalName")
                        if (folderGlobalName != null) {
                            // global_search is optional, so an absent key yields null instead of
                            // an exception.
                            val globalSearch =
                                if (bundle.containsKey("global_search")) bundle.getString("global_search") else null
                            return MailListFragmentArgs(title, folderGlobalName, globalSearch)
                        } else {
                            throw IllegalArgumentException("Argument \"folderGlobalName\" is marked as non-null but was passed a null value.")
                        }
                    }
                } else {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MailListFragmentArgs {
            // Checks run in the same order as fromBundle: title before folderGlobalName, and
            // presence before nullness. A handle that lacks both keys therefore reports the
            // missing title.
            if (!savedStateHandle.contains("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            } else {
                val title = savedStateHandle.get<String>("title")
                if (title != null) {
                    if (!savedStateHandle.contains("folderGlobalName")) {
                        throw IllegalArgumentException("Required argument \"folderGlobalName\" is missing and does not have an android:defaultValue")
                    } else {
                        val folderGlobalName =
                            savedStateHandle.get<String>("folderGlobalName")
                        if (folderGlobalName != null) {
                            val globalSearch =
                                if (savedStateHandle.contains("global_search")) savedStateHandle.get<String?>(
                                    "global_search"
                                ) else null
                            return MailListFragmentArgs(title, folderGlobalName, globalSearch)
                        } else {
                            throw IllegalArgumentException("Argument \"folderGlobalName\" is marked as non-null but was passed a null value")
                        }
                    }
                } else {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            }
        }
    }
}
