/*
 * Builds the storage folder list: the fixed file-input and trash entries always come first,
 * followed by every custom folder from the response, mapped and sorted. Custom folders are marked
 * private, not editable and not dividers.
 */
package de.pelraro.android.mailapp.mapper

import de.pelraro.android.mailapp.api.response.ListCustomStorageFoldersResponse
import de.pelraro.android.mailapp.model.StorageFolderObject
import java.text.Collator
import java.util.Locale

fun ListCustomStorageFoldersResponse.toStorageFolderList(): ArrayList<StorageFolderObject> {
    return arrayListOf(StorageFolderObject.fileInput, StorageFolderObject.trash).apply {
        addAll(this@toStorageFolderList.customerFolders.map {
            // Nesting level is the number of slashes in globalName, so "a/b/c" gives 2 and a
            // top-level "a" gives 0.
            StorageFolderObject(
                globalName = it.globalName,
                name = it.name,
                color = it.color,
                hasChildren = it.hasChildren,
                level = it.globalName.length - it.globalName.replace("/", "").length,
                isPrivate = true,
                canEdit = false,
                isDivider = false
            )
        }.sortedWith { o1, o2 ->
            when {
                // fileinput folder first
                o1.isFileInputFolder -> -1
                // If the file-input or trash folder turns up among custom folders, the comparator
                // ranks file-input first, then trash. All other folders compare by lowercased
                // globalName under German collation rules.
                o1.isTrashFolder && o2.isFileInputFolder -> 1
                // trash folder before user folders
                o1.isTrashFolder && o2.isUserFolder -> -1
                o2.isFileInputFolder || o2.isTrashFolder -> 1
                else -> Collator.getInstance(Locale.GERMANY).compare(
                    o1.globalName.lowercase(Locale.getDefault()),
                    o2.globalName.lowercase(Locale.getDefault())
                )
            }
        })
    }
}
