package com.fendelio.eltelio.roads.autocomplete;

import ja.x_2;

import rb.l_2;

/**
 * One wrapper serves as both predicate and mapper. test unboxes a Boolean, so a null result
 * throws.
 */
public final class KotlinFunctionAdapter implements na.e_2, na.g_2 {
    public final l_2 function;
    
    public KotlinFunctionAdapter(final l_2 function) {
        this.function = function;
    }
    
    @Override
    public boolean test(final Object o) {
        return (boolean)this.function.invoke(o);
    }
    
    @Override
    public Object apply(final Object o) {
        return (x_2)this.function.invoke(o);
    }
}
