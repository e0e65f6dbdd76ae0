/*
 * Wraps an ApiResponse in a checked exception, so callers read the code and message from
 * getError() while the exception's own message matches the response's.
 */
package app.billing;


public class AppException extends Exception {
    public ApiResponse error;

    public AppException(final int aCode, final String aMessage) {
        this(new ApiResponse(aCode, aMessage));
    }

    public AppException(final int aCode, final String aMessage, final Exception e) {
        this(new ApiResponse(aCode, aMessage), e);
    }

    public AppException(final ApiResponse aError) {
        this(aError, null);
    }

    /**
     * aError must not be null, since its message is read first; e may be null, as the
     * single-argument constructor passes.
     */
    public AppException(final ApiResponse aError, final Exception e) {
        super(aError.getMessage(), e);
        error = aError;
    }

    public ApiResponse getError() {
        return error;
    }

}
