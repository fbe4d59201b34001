/*
 * Injects a ConfirmationDialogFragment by creating its ConfirmationDialogPresenter from the
 * fragment held since construction and an integer message read from that fragment's arguments.
 */
package app.di;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialog.ConfirmationDialogFragment;
import app.dialog.ConfirmationDialogPresenter;
import app.functions.ViewUtils;
import app.user.UserManager;
import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;

public final class FragmentInjector2 implements AndroidInjector {

    public final AppComponent component;

    public final ConfirmationDialogFragment fragment;

    public FragmentInjector2(AppComponent component, ConfirmationDialogFragment fragment, ViewUtils self) {
        this.component = component;
        this.fragment = fragment;
    }

    @Override
    public void inject(Object instance) {
        ConfirmationDialogFragment injectedInstance = (ConfirmationDialogFragment) instance;
        Object companion = ConfirmationDialogPresenter.Companion;
        ConfirmationDialogFragment dialogFragment = fragment;
        // The stored fragment, not the instance argument, is what the presenter receives and what
        // arguments are read from; a null one stops inject here.
        Intrinsics.checkNotNull(dialogFragment, "fragment");
        Fragment argumentsFragment = fragment;
        Intrinsics.checkNotNull(argumentsFragment, "fragment");
        Bundle arguments = argumentsFragment.getArguments();
        // With no arguments bundle or no "MESSAGE_KEY" entry the message is 0, so a dialog shown
        // without arguments gets a presenter built with message 0.
        int message = arguments != null ? arguments.getInt("MESSAGE_KEY", 0) : 0;
        injectedInstance.presenter = new ConfirmationDialogPresenter(dialogFragment, message);
        UserManager userManager = component.gsonProvider.get();
    }
}
