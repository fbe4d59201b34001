/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each received item to that
 * function and discarding the function's return value.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class DelegatingConsumer implements Consumer {
    public final int mode;
    public final Function1 function;

    @Override
    public final void accept(Object obj) {
        Function1 function = this.function;
        // All ten branches, modes 0 to 8 and the default, run identical code, so every int mode
        // behaves the same way: for example, mode 3 and mode 42 both invoke the function once with
        // obj.
        switch (this.mode) {
            case 0:
                // Fails on a null function before invoking it, so a missing function shows up when
                // the first item arrives, not at construction.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
            break;
            case 1:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
            break;
            case 2:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
            break;
            case 3:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
            break;
            case 4:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
            break;
            case 5:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
            break;
            case 6:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
            break;
            case 7:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
            break;
            case 8:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
            break;
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
            break;
        }
    }

    /**
     * The mode is stored only to choose a branch, and no argument check is made here.
     */
    public DelegatingConsumer(Function1 function, int i) {
        this.mode = i;
        this.function = function;
    }
}
