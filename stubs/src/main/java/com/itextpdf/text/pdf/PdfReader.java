// Stand-in for iText's PdfReader (com.itextpdf:itextpdf), written from the one call the app makes in
// src/main/java (mails/maildetails/AttachmentPreviewFragment: PdfReader(path).isEncrypted, then
// close()). It hands on to OpenPDF (com.github.librepdf:openpdf), whose reader needs BouncyCastle
// (org.bouncycastle:bcprov-jdk18on) on the class path to open encrypted files.
package com.itextpdf.text.pdf;

import com.lowagie.text.exceptions.BadPasswordException;

import java.io.IOException;

public class PdfReader {
    private final com.lowagie.text.pdf.PdfReader reader;
    private final boolean encrypted;

    /** Opens the PDF at path; throws IOException when it is missing or not a PDF. */
    public PdfReader(String path) throws IOException {
        com.lowagie.text.pdf.PdfReader opened;
        boolean isEncrypted;
        try {
            opened = new com.lowagie.text.pdf.PdfReader(path);
            isEncrypted = opened.isEncrypted();
        } catch (BadPasswordException e) {
            // Only a password opens it: it is encrypted, but there is nothing more to read.
            opened = null;
            isEncrypted = true;
        }
        this.reader = opened;
        this.encrypted = isEncrypted;
    }

    /** True when the document is encrypted (with a user or an owner password). */
    public boolean isEncrypted() {
        return encrypted;
    }

    public void close() {
        if (reader != null) {
            reader.close();
        }
    }
}
