/*
 * Turns the object handed over by dagger-android into an injector for a BanInfoActivity. Each call
 * pairs the shared AppComponent with a new TableDefaults instance, so activities never share a
 * module.
 */
package app.di;

import com.fendelio.eltelio.bans.BanInfoActivity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import modules.TableDefaults;

public final class BanInfoInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public BanInfoInjectorFactory(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        // A non-BanInfoActivity argument fails here with ClassCastException. A null argument
        // passes the cast and is stopped by requireNonNull on the next line.
        BanInfoActivity activity = (BanInfoActivity) o;
        Objects.requireNonNull(activity);
        return new BanInfoActivityInjector(appComponent, new TableDefaults(), activity, null);
    }

}
