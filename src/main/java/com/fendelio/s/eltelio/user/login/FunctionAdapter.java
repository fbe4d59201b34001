/*
 * Lets one Kotlin Function1 act as an RxJava Consumer, an RxJava Function or a LiveData Observer.
 * accept and onChanged call the function and drop its result, and every branch of their switches
 * makes the same call. apply returns the function's result cast by kind to List, SingleSource,
 * Iterable, Country, Place, Pair or UserProfile for kinds 0 to 16, and to ObservableSource
 * otherwise.
 */
package com.fendelio.s.eltelio.user.login;

import androidx.lifecycle.Observer;

import com.fendelio.s.eltelio.countries.model.Country;
import com.fendelio.s.eltelio.location.model.Place;
import com.fendelio.s.eltelio.user.model.UserProfile;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

// Wraps a Kotlin function as an Rx callback or an observer; kind selects the call site and the result type.
public final class FunctionAdapter implements Consumer, Function, Observer {
    /**
     * Only apply reads kind, where it picks the cast for the result. Kinds 3, 4 and 5 serve the
     * countries stream as SingleSource, Iterable and Country.
     */
    public final int kind;
    
    /**
     * Each of the three callbacks invokes it with the incoming value unchanged.
     */
    public final Function1 function;
    
    public FunctionAdapter(final Function1 function, final int kind) {
        this.kind = kind;
        this.function = function;
    }
    
    @Override
    public void accept(final Object o) {
        // All four branches make the same call, so accept behaves the same for every kind.
        switch (this.kind) {
            case 0:
                this.function.invoke(o);
                break;
            case 1:
                this.function.invoke(o);
                break;
            case 2:
                this.function.invoke(o);
                break;
            default:
                this.function.invoke(o);
                break;
        }
    }
    
    @Override
    public void onChanged(final Object o) {
        // As in accept, all ten branches invoke the function identically and discard its result.
        switch (this.kind) {
            case 0:
                this.function.invoke(o);
                break;
            case 1:
                this.function.invoke(o);
                break;
            case 2:
                this.function.invoke(o);
                break;
            case 3:
                this.function.invoke(o);
                break;
            case 4:
                this.function.invoke(o);
                break;
            case 5:
                this.function.invoke(o);
                break;
            case 6:
                this.function.invoke(o);
                break;
            case 7:
                this.function.invoke(o);
                break;
            case 8:
                this.function.invoke(o);
                break;
            default:
                this.function.invoke(o);
                break;
        }
    }
    
    @Override
    public Object apply(final Object o) {
        // Each cast checks only the runtime type: null passes any cast, and a mismatch throws
        // ClassCastException here. For example, kind 8 returning a List throws, while kind 9
        // returning a Pair passes.
        switch (this.kind) {
            case 0:
                return (List) this.function.invoke(o);
            case 1:
                return (List) this.function.invoke(o);
            case 2:
                return (SingleSource) this.function.invoke(o);
            case 3:
                return (SingleSource) this.function.invoke(o);
            case 4:
                return (Iterable) this.function.invoke(o);
            case 5:
                return (Country) this.function.invoke(o);
            case 6:
                return (List) this.function.invoke(o);
            case 7:
                return (List) this.function.invoke(o);
            case 8:
                return (Place) this.function.invoke(o);
            case 9:
                return (Pair) this.function.invoke(o);
            case 10:
                return (Pair) this.function.invoke(o);
            case 11:
                return (Pair) this.function.invoke(o);
            case 12:
                return (Pair) this.function.invoke(o);
            case 13:
                return (List) this.function.invoke(o);
            case 14:
                return (List) this.function.invoke(o);
            case 15:
                return (List) this.function.invoke(o);
            case 16:
                return (UserProfile) this.function.invoke(o);
            // Any kind above 16, or a negative one, casts to ObservableSource.
            default:
                return (ObservableSource) this.function.invoke(o);
        }
    }
    
}
