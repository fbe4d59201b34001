/*
 * Each create call null-checks the fragment, then binds it and the shared AppComponent to a fresh
 * injector. As a result, no two injectors from this factory share a module instance.
 */
package app.di;

import modules.TableDefaults;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import ui.timerange.TimeRangePickerFragment;

/**
 * Creates one DatePickerInjector per fragment, each with a new TableDefaults instance as its module.
 */
public final class DatePickerInjectorFactory implements AndroidInjector.Factory<TimeRangePickerFragment> {
    public final AppComponent component;

    public DatePickerInjectorFactory(
            AppComponent component,
            ViewUtils svc) {

        super();
        this.component = component;
    }

    @Override
    public AndroidInjector<TimeRangePickerFragment> create(TimeRangePickerFragment instance) {

        // A null fragment fails here with NullPointerException instead of later, inside inject.
        Objects.requireNonNull(instance);

        return new DatePickerInjector(this.component, new TableDefaults(), instance, null);
    }
}
