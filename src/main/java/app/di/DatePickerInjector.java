/*
 * Injects a TimeRangePickerFragment with a TimeRangeViewModel built from four values. These are
 * the fragment's FILTER_DATA argument, the dataSourceProvider value, the fragment captured when
 * the factory created this injector, and the FiltersStorage from sessionProvider. The argument is
 * mandatory: a missing bundle or a missing FILTER_DATA entry ends injection with an
 * IllegalArgumentException and leaves viewModel unset.
 */
package app.di;

import modules.TableDefaults;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.bans.StringStateHolder;
import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import storage.FiltersStorage;
import ui.timerange.TimeRangeDatePickerArgs;
import ui.timerange.TimeRangePickerFragment;
import ui.timerange.TimeRangeViewModel;

public final class DatePickerInjector implements AndroidInjector<TimeRangePickerFragment> {
    public final AppComponent component;

    public final TableDefaults module;

    /**
     * Captured by the factory's create call. The view model is built around this fragment rather
     * than the inject argument.
     */
    public final TimeRangePickerFragment fragment;

    public DatePickerInjector(
            AppComponent component,
            TableDefaults module,
            TimeRangePickerFragment fragment,
            ViewUtils svc) {

        super();
        this.component = component;
        this.module = module;
        this.fragment = fragment;
    }

    @Override
    public void inject(TimeRangePickerFragment instance) {

        TimeRangePickerFragment targetVisInstance = instance;
        // Reading the static field makes sure the class is initialized
        final Object companion = TimeRangeViewModel.Companion;
        final TableDefaults module = this.module;
        final Fragment timeRangeDatePickerFragment = fragment;

        Objects.requireNonNull(module);

        Intrinsics.checkNotNull(timeRangeDatePickerFragment, "timeRangeDatePickerFragment");

        final Bundle bundle = timeRangeDatePickerFragment.getArguments();
        // getArguments returns null when no arguments were set, so both a missing bundle and a
        // missing key end up as null args.
        final TimeRangeDatePickerArgs args = bundle != null ? bundle.getParcelable("FILTER_DATA") : null;

        if (args == null) {

            throw new IllegalArgumentException();

        } else {

            final TimeRangeDatePickerArgs targetX = args;

            // Providers are read only after args pass the check, so nothing is fetched from the
            // component when the argument is missing.
            final StringStateHolder stringStateHolder = this.component.dataSourceProvider.get();

            final TableDefaults module2 = this.module;
            final TimeRangePickerFragment timeRangeDatePickerFragment2 = fragment;

            Objects.requireNonNull(module2);

            Intrinsics.checkNotNull(timeRangeDatePickerFragment2, "timeRangeDatePickerFragment");

            final FiltersStorage filtersStorage = this.component.sessionProvider.get();

            final TimeRangeViewModel targetViewModel = new TimeRangeViewModel(targetX, stringStateHolder, timeRangeDatePickerFragment2, filtersStorage);

            targetVisInstance.viewModel = targetViewModel;

        }


    }
}
