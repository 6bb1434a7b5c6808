// Stand-in for iText's BadPasswordException (com.itextpdf:itextpdf): the stand-in PdfReader throws it
// when a PDF opens only with a user password.
package com.itextpdf.text.exceptions;

import java.io.IOException;

public class BadPasswordException extends IOException {
    public BadPasswordException(String message) {
        super(message);
    }
}
