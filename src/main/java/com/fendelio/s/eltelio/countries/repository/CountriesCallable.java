/*
 * Builds, but does not subscribe to, the RxJava pipeline that produces a list of countries. Kind 0
 * starts from the in-memory list or a fallback, switches to a loader if that source errors,
 * flattens the value to single countries, then collects, sorts and re-collects them into a Single
 * of a sorted List. Any other kind turns each entry of the repository's stored set into a Country,
 * collects them into a list and passes that list to a success callback on the provider. Both paths
 * read provider state when call runs, not when the result is subscribed.
 */
package com.fendelio.s.eltelio.countries.repository;

import com.facebook.g_2;
import com.fendelio.s.eltelio.countries.model.Country;
import com.fendelio.s.eltelio.user.login.FunctionAdapter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMapIterableObservable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleJust;
import io.reactivex.internal.operators.single.SingleResumeNext;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;

import util.ConsumerAdapter;

import kotlin.comparisons.ComparisonsKt;

public final class CountriesCallable implements Callable {
    /**
     * 0 selects the cached-or-loaded sorted path; every other value selects the repository path.
     */
    public final int kind;
    
    public final CountryProvider provider;
    
    public CountriesCallable(CountryProvider countryProvider, int kind) {
        this.kind = kind;
        this.provider = countryProvider;
    }
    
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    CountryProvider provider = this.provider;
                    // The cache is read once, here, so a later change to it does not affect this
                    // Single.
                    List<Country> cachedCountries = provider.memoryCache.countries;
                    Single source;
                    if (cachedCountries != null) {
                        source = new SingleJust(cachedCountries);
                    } else {
                        source = null;
                    }
                    // Nothing cached yet: start from the fallback source instead.
                    if (source == null) {
                        g_2 fallback = g_2.f;
                        source = new SingleFromCallable(fallback);
                    }
                    CountryProvider$countries$1$1 loadCountries = new CountryProvider$countries$1$1(provider);
                    FunctionAdapter resumeFunction = new FunctionAdapter(loadCountries, 3);
                    // If source signals an error, SingleResumeNext switches to the Single that
                    // loadCountries returns. Kind 3 makes FunctionAdapter cast that result to SingleSource.
                    SingleResumeNext resumed = new SingleResumeNext<>(source, resumeFunction);
                    CountryProvider$countries$1$2 flattenLambda = CountryProvider$countries$1$2.INSTANCE;
                    // Kind 4 makes the adapter return an Iterable, so each element of the loaded
                    // value is emitted on its own.
                    FunctionAdapter flattenFunction = new FunctionAdapter(flattenLambda, 4);
                    Observable countries = new SingleFlatMapIterableObservable<>(resumed, flattenFunction);
                    CountryProvider$countries$1$3 sortLambda = CountryProvider$countries$1$3.INSTANCE;
                    // Orders countries by the key that sortLambda extracts; Kotlin's compareBy
                    // places null keys first.
                    java.util.Comparator comparator = ComparisonsKt.compareBy(sortLambda);
                    // toList waits for every country before emitting one list; an empty source
                    // yields an empty list.
                    Observable listObservable = countries.toList().toObservable();
                    io.reactivex.functions.Function sorter = Functions.listSorter(comparator);
                    Objects.requireNonNull(listObservable);
                    // listSorter sorts the gathered list with the comparator and emits it as a
                    // single item.
                    ObservableMap sorted = new ObservableMap<>(listObservable, sorter);
                    io.reactivex.functions.Function mapper = Functions.identity();
                    // Flattening with identity re-emits the sorted elements in order, and toList
                    // gathers them again, giving a Single of the sorted List.
                    return new ObservableFlattenIterable<>(sorted, mapper).toList();
                }
            default:
                {
                    CountryProvider provider = this.provider;
                    // getAll runs during call, so the stored set is taken now rather than at
                    // subscription.
                    Set storedCountries = provider.repository.getAll();
                    // Element order follows the set's iteration order; this path does not sort.
                    ObservableFromIterable fromIterable = new ObservableFromIterable<>(storedCountries);
                    CountryProvider$countriesFromRepository$1$1 toCountry = new CountryProvider$countriesFromRepository$1$1(provider);
                    // A mapper result that is not a Country throws inside ObservableMap and
                    // reaches subscribers as an error.
                    FunctionAdapter toCountryFunction = new FunctionAdapter(toCountry, 5);
                    Single countryList = new ObservableMap<>(fromIterable, toCountryFunction).toList();
                    CountryProvider$countriesFromRepository$1$2 onLoaded = new CountryProvider$countriesFromRepository$1$2(provider);
                    ConsumerAdapter onSuccess = new ConsumerAdapter(onLoaded, 1);
                    // onLoaded gets the complete list before downstream subscribers do, and only
                    // when mapping succeeded.
                    return new SingleDoOnSuccess<>(countryList, onSuccess);
                }
        }
    }
}
