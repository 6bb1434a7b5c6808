package de.pelraro.android.mailapp.utilities;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.MediaType;

public class FileHelper {


    /**
     * The array size is file.length(), which is 0 for a missing file. Open or read errors are
     * printed, and null is returned instead of the array.
     */
    public static byte[] getBytesFromFile(File file) {
        // init array with file length
        byte[] bytes = new byte[(int) file.length()];

        try {
            FileInputStream fis = new FileInputStream(file); //input stream
            BufferedInputStream bis = new BufferedInputStream(fis); //buffered input stream wrapping the fis
            new DataInputStream(bis).readFully(bytes, 0, bytes.length); //read file into bytes[]
            fis.close();
            bis.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return bytes;
    }

    /**
     * Gets the mime type for the extension of the given file name
     *
     * @param fileName file name or path
     * @return ContentType string, can be null
     */
    public static String getMimeType(String fileName) {
        // With no dot, lastIndexOf gives -1 and the whole name is looked up. For example,
        // "a/Report.PDF" looks up "pdf".
        int index = fileName.lastIndexOf(".");
        fileName = fileName.substring(index+1);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.toLowerCase());
    }

    /**
     * Needed for creating multipart body, can be null
     *
     * @param fileName file name or path
     * @return okhttp3.MediaType
     */
    public static MediaType getMediaType(String fileName) {
        String mimeType = FileHelper.getMimeType(fileName);
        // A null or empty mime type returns null rather than being parsed.
        return TextUtils.isEmpty(mimeType) ? null : MediaType.parse(mimeType);
    }
}
