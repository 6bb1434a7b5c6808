// Stand-in for iText's PdfReader (com.itextpdf:itextpdf), written from the one call the app makes in
// src/main/java (mails/maildetails/AttachmentPreviewFragment: PdfReader(path).isEncrypted, then
// close()). It hands on to OpenPDF (com.github.librepdf:openpdf), whose reader needs BouncyCastle
// (org.bouncycastle:bcprov-jdk18on) on the class path to open encrypted files.
package com.itextpdf.text.pdf;

import com.itextpdf.text.exceptions.BadPasswordException;

import java.io.IOException;

public class PdfReader {
    private final com.lowagie.text.pdf.PdfReader reader;

    /**
     * Opens the PDF at path; throws BadPasswordException when only a user password opens it, and
     * IOException when it is missing or not a PDF.
     */
    public PdfReader(String path) throws IOException {
        try {
            reader = new com.lowagie.text.pdf.PdfReader(path);
        } catch (com.lowagie.text.exceptions.BadPasswordException e) {
            throw new BadPasswordException(e.getMessage());
        }
    }

    /** True when the document is encrypted (with an owner password). */
    public boolean isEncrypted() {
        return reader.isEncrypted();
    }

    public void close() {
        reader.close();
    }
}
