/*
 * Stand-in for the app's REST backend, written from the app's calls. Not the real service.
 *
 * ApiError: thrown by handlers; answered with the app's error envelope
 * {"error":"<code>","error_description":"<text>"} and the given HTTP status.
 */
package stubs.backend;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int status;
    final String code;

    ApiError(int status, String code, String description) {
        super(description);
        this.status = status;
        this.code = code;
    }
}
