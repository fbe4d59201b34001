/*
 * Wraps an OkHttp Response together with either a parsed body or an error body, and hands success
 * checks and its string form to the raw response.
 */
package app.network;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ApiResponse<T> {
    public final Response rawResponse;
    public final T body;
    /**
     * This is null for any instance built by success; only the public constructor can set it.
     */
    public final ResponseBody errorBody;

    public ApiResponse(Response rawResponse, T body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    /**
     * Throws IllegalArgumentException unless rawResponse.isSuccessful() is true.
     */
    public static <T> ApiResponse<T> success(T body, Response rawResponse) {
        if (rawResponse.isSuccessful()) {
            return new ApiResponse<>(rawResponse, body, null);
        } else {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
    }

    public boolean isSuccessful() {
        return this.rawResponse.isSuccessful();
    }

    @Override
    public String toString() {
        return this.rawResponse.toString();
    }
}
