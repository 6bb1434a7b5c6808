/*
 * Attachment helpers: one reads a whole file into memory, and the other two map a file name's
 * extension to a MIME type string and then to an OkHttp MediaType. getMediaType is built on
 * getMimeType.
 */
package de.pelraro.android.mailapp.app;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;

public class FileHelper {

    /**
     * The file length is cast to int, so the buffer size matches a file under 2 GB. If the file
     * cannot be opened or read, the IOException reaches the caller.
     */
    public static byte[] getBytesFromFile(File file) throws IOException {
        int size = (int) file.length();
        byte[] bytes = new byte[size];

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            bufferedInputStream.read(bytes, 0, bytes.length);
            fileInputStream.close();
            bufferedInputStream.close();

        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return bytes;
    }

    public static String getMimeType(String fileUrl) {
        // Takes the text after the last dot, so "a.b.PNG" gives "PNG", which is lowercased to
        // "png" below. With no dot, lastIndexOf returns -1 and the whole name becomes the
        // extension.
        String extension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);

        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type;
    }

    public static MediaType getMediaType(String fileUrl) {
        String mimeType = getMimeType(fileUrl);
        // A null or empty MIME type returns null instead of being parsed, so callers must handle a
        // null MediaType.
        if(TextUtils.isEmpty(mimeType))return null;
        final MediaType type =  MediaType.parse(mimeType);
        return type;
    }
}
