/*
 * Shared helpers: a UTF-8 charset, a bounds check for offset and count ranges, and a byte-range
 * comparison.
 */
package okio.core;

import java.nio.charset.Charset;

public final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
        // OR-ing offset and count sets the sign bit if either is negative, and comparing length
        // minus offset avoids overflow in offset plus count. Example: length 10, offset 4, count 7
        // gives 6 < 7, so it throws.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", new Object[]{
                    Long.valueOf(arrayLength), Long.valueOf(offset), Long.valueOf(count)}));
        }
    }

    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        // Does no bounds check, so out-of-range indexes throw ArrayIndexOutOfBoundsException; a
        // byteCount of 0 or less returns true.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }

        return true;
    }
}
