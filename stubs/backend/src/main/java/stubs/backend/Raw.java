/*
 * Stand-in for the app's REST backend, written from the app's calls. Not the real service.
 *
 * Raw: a non-JSON response body (file downloads, images).
 */
package stubs.backend;

final class Raw {
    final byte[] data;
    final String contentType;
    final String filename;

    Raw(byte[] data, String contentType, String filename) {
        this.data = data;
        this.contentType = contentType == null ? "application/octet-stream" : contentType;
        this.filename = filename;
    }
}
