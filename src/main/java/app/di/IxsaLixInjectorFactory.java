/*
 * Makes one IxsaLixActivityInjector per IxsaLixActivity from the shared AppComponent. The activity
 * is cast and null-checked first, so a wrong type or null fails before any injector exists.
 */
package app.di;

import app.functions.ViewUtils;

import com.fendelio.s.eltelio.eco.IxsaLixActivity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IxsaLixInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public IxsaLixInjectorFactory(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        IxsaLixActivity activity = (IxsaLixActivity) o;
        Objects.requireNonNull(activity);
        // Every injector receives the same ViewUtils.INSTANCE, unlike the factories here that
        // build a new module on each call.
        return new IxsaLixActivityInjector(appComponent, activity, ViewUtils.INSTANCE);
    }
}
