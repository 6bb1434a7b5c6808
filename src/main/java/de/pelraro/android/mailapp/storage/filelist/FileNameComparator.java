/*
 * Orders StorageFile objects by filename, ignoring letter case, so "A.txt" sorts before "b.txt".
 */
package de.pelraro.android.mailapp.storage.filelist;

import java.util.Comparator;

public class FileNameComparator implements Comparator<StorageFile> {

    @Override
    public int compare(StorageFile o1, StorageFile o2) {
        return o1.getFilename().compareToIgnoreCase(o2.getFilename());
    }

    @Override
    public boolean equals(Object other) {
        return false;
    }
}
