package app.dialog;

import na.d_2;

import rb.l_2;

/**
 * Every mode, including unknown ones, does the same thing and passes the accepted value to the
 * wrapped function. The mode is stored but never changes behaviour, so callers may pass any int.
 */
public final class DelegatingConsumer implements d_2 {
    public final int mode;
    public final l_2 function;

    @Override
    public final void accept(Object obj) {
        l_2 function = this.function;
        switch (this.mode) {
            case 0:
                r5.b_2.I(function, "$tmp0");
                function.invoke(obj);
            break;
            case 1:
                r5.b_2.I(function, "$tmp0");
                function.invoke(obj);
            break;
            case 2:
                r5.b_2.I(function, "$tmp0");
                function.invoke(obj);
            break;
            case 3:
                r5.b_2.I(function, "$tmp0");
                function.invoke(obj);
            break;
            case 4:
                r5.b_2.I(function, "$tmp0");
                function.invoke(obj);
            break;
            case 5:
                r5.b_2.I(function, "$tmp0");
                function.invoke(obj);
            break;
            case 6:
                r5.b_2.I(function, "$tmp0");
                function.invoke(obj);
            break;
            case 7:
                r5.b_2.I(function, "$tmp0");
                function.invoke(obj);
            break;
            case 8:
                r5.b_2.I(function, "$tmp0");
                function.invoke(obj);
            break;
            default:
                r5.b_2.I(function, "$tmp0");
                function.invoke(obj);
            break;
        }
    }

    public DelegatingConsumer(l_2 function, int i) {
        this.mode = i;
        this.function = function;
    }
}
