package com.fendelio.s.eltelio.countries.repository;

import com.facebook.g_2;
import com.fendelio.s.eltelio.countries.model.Country;
import com.fendelio.s.eltelio.user.login.FunctionAdapter;

import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable;
import io.reactivex.internal.operators.single.SingleResumeNext;

import ja.p_2;
import ja.t_2;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import util.ConsumerAdapter;

import va.m_2;

import wa.e_2;

import z5.c_2;

/**
 * Builds the countries stream on demand. kind 0 gives the cached-or-loaded list, and any other
 * value reads the stored repository set.
 */
public final class CountriesCallable implements Callable {
    public final int kind;
    
    public final CountryProvider provider;
    
    public CountriesCallable(CountryProvider countryProvider, int kind) {
        this.kind = kind;
        this.provider = countryProvider;
    }
    
    @Override
    public final Object call() {
        // The cache and the repository are read when call() runs, not when this object is built.
        switch (this.kind) {
            case 0:
                {
                    CountryProvider provider = this.provider;
                    List<Country> cachedCountries = provider.memoryCache.countries;
                    t_2 source;
                    if (cachedCountries != null) {
                        source = new e_2(cachedCountries, 1);
                    } else {
                        source = null;
                    }
                    // Nothing cached yet: start from the fallback source instead.
                    if (source == null) {
                        g_2 fallback = g_2.f;
                        source = new wa.a_2(fallback, 1);
                    }
                    CountryProvider$countries$1$1 loadCountries = new CountryProvider$countries$1$1(provider);
                    FunctionAdapter resumeFunction = new FunctionAdapter(loadCountries, 3);
                    // If source signals an error, SingleResumeNext switches to the Single that
                    // loadCountries returns. Kind 3 makes FunctionAdapter cast that result to x_2.
                    SingleResumeNext resumed = new SingleResumeNext<>(source, resumeFunction);
                    CountryProvider$countries$1$2 flattenLambda = CountryProvider$countries$1$2.INSTANCE;
                    FunctionAdapter flattenFunction = new FunctionAdapter(flattenLambda, 4);
                    // Kind 4 casts the flatten result to Iterable, and each of its elements is
                    // then emitted on its own.
                    p_2 countries = new SingleFlatMapIterableObservable<>(resumed, flattenFunction);
                    CountryProvider$countries$1$3 sortLambda = CountryProvider$countries$1$3.INSTANCE;
                    c_2 comparator = new c_2(sortLambda);
                    p_2 listObservable = ((qa.d_2) countries.u()).b();
                    pa.a_2.l_2 sorter = new pa.a_2.l_2<>(comparator);
                    // Throws NullPointerException at once rather than building the sort on a null
                    // source.
                    Objects.requireNonNull(listObservable);
                    va.t_2 sorted = new va.t_2<>(listObservable, sorter);
                    na.e_2 mapper = pa.a_2.a;
                    return new m_2<>(sorted, mapper).u();
                }
            default:
                {
                    CountryProvider provider = this.provider;
                    Set storedCountries = provider.repository.getAll();
                    va.p_2 fromIterable = new va.p_2<>(storedCountries);
                    CountryProvider$countriesFromRepository$1$1 toCountry = new CountryProvider$countriesFromRepository$1$1(provider);
                    // Kind 5 casts each mapped element to Country, so any other return type throws
                    // ClassCastException.
                    FunctionAdapter toCountryFunction = new FunctionAdapter(toCountry, 5);
                    t_2 countryList = new va.t_2<>(fromIterable, toCountryFunction).u();
                    CountryProvider$countriesFromRepository$1$2 onLoaded = new CountryProvider$countriesFromRepository$1$2(provider);
                    ConsumerAdapter onSuccess = new ConsumerAdapter(onLoaded, 1);
                    return new wa.d_2<>(countryList, onSuccess);
                }
        }
    }
}
