/*
 * Injects a DateTimePickerDialogFragment with a DateTimePickerViewModel built around the dialog
 * captured when the factory made this injector. Both the TableDefaults module and that dialog are
 * checked for null first.
 */
package app.di;

import com.fendelio.s.eltelio.common.time.DateTimePickerDialogFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;
import app.datetime.DateTimePickerViewModel;
import app.functions.ViewUtils;
import modules.TableDefaults;

public final class DateTimeInjector implements AndroidInjector<DateTimePickerDialogFragment> {
    public final TableDefaults module;

    public final DateTimePickerDialogFragment dialog;

    public DateTimeInjector(
            AppComponent component,
            TableDefaults module,
            DateTimePickerDialogFragment dialog,
            ViewUtils svc) {
        super();
        this.module = module;
        this.dialog = dialog;
    }

    @Override
    public void inject(DateTimePickerDialogFragment instance) {

        // Reading the static field makes sure the class is initialized
        final Object companion = DateTimePickerViewModel.Companion;

        final TableDefaults module = this.module;
        final DateTimePickerDialogFragment dateTimePickerDialogFragment = this.dialog;

        Objects.requireNonNull(module);

        // A null dialog stops injection with an exception naming dateTimePickerDialogFragment,
        // leaving vm unset.
        Intrinsics.checkNotNull(dateTimePickerDialogFragment, "dateTimePickerDialogFragment");

        final DateTimePickerViewModel targetVm = new DateTimePickerViewModel(dateTimePickerDialogFragment);

        // The view model wraps this.dialog, which under dagger-android's create-then-inject order
        // is the same object as instance.
        instance.vm = targetVm;

    }
}
