/*
 * Sealed unchecked errors for unavailable or disallowed location, allowing exhaustive when.
 */
package com.fendelio.s.eltelio.location.exception

sealed class LocationException : RuntimeException() {
    class LocationNotAvailableException : LocationException()
    class LocationNotAllowedException : LocationException()
}
