package app.network;

import ge.d0_2;
import ge.f0_2;

/**
 * Wraps one raw response with either a parsed body or an errorBody; success() always leaves
 * errorBody null.
 */
public final class ApiResponse<T> {
    public final d0_2 rawResponse;
    public final T body;
    public final f0_2 errorBody;

    public ApiResponse(d0_2 rawResponse, T body, f0_2 errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    /**
     * Throws IllegalArgumentException unless rawResponse.d() is true.
     */
    public static <T> ApiResponse<T> success(T body, d0_2 rawResponse) {
        if (rawResponse.d()) {
            return new ApiResponse<>(rawResponse, body, null);
        } else {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
    }

    public boolean isSuccessful() {
        // Decided by the raw response alone; body may still be null.
        return this.rawResponse.d();
    }

    @Override
    public String toString() {
        return this.rawResponse.toString();
    }
}
