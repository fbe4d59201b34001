/*
 * Static helpers for null-tolerant equality, a positive-int check and a shared identity function.
 */
package eu.alvizo.util;

import kotlin.jvm.functions.Function1;

public final class ObjectUtils {

    public static final Function1<Object, Object> IDENTITY = new IdentityFunction();

    public static boolean equal(Object left, Object right) {
        // Two nulls are equal. A null left with a non-null right gives false without calling
        // equals.
        return (left == right) || ((left != null) && left.equals(right));
    }

    public static int requirePositive(int value, String name) {
        if ((value <= 0)) {
            // For name "count" and value 0, the message reads "count > 0 required but it was 0".
            throw new IllegalArgumentException((("" + (((name))) + (" > 0 required but it was ")) + ((value))));
        }
        return value;
    }

    public static final class IdentityFunction implements Function1<Object, Object> {
        public Object invoke(Object arg) {
            return arg;
        }
    }
}
