/*
 * Adapts one Kotlin Function1 to RxJava's Predicate and Function, so the same lambda can feed
 * filtering and SingleSource-returning operators.
 */
package com.fendelio.eltelio.roads.autocomplete;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

public final class KotlinFunctionAdapter implements Function, Predicate {
    public final Function1 function;
    
    public KotlinFunctionAdapter(final Function1 function) {
        this.function = function;
    }
    
    @Override
    public boolean test(final Object o) {
        return (boolean)this.function.invoke(o);
    }
    
    @Override
    public Object apply(final Object o) {
        // A non-SingleSource result throws ClassCastException here, while null passes the cast.
        return (SingleSource)this.function.invoke(o);
    }
}
