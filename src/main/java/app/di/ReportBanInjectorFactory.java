/*
 * Makes one ReportBanActivityInjector per ReportBanActivity. Each injector gets the shared
 * AppComponent and its own new TableDefaults, so no module instance is shared between activities.
 */
package app.di;

import com.fendelio.eltelio.bans.report.ReportBanActivity;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import modules.TableDefaults;

public final class ReportBanInjectorFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public ReportBanInjectorFactory(AppComponent appComponent, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
    }

    @Override
    public dagger.android.AndroidInjector create(Object o) {
        // A wrong type fails at the cast. A null argument passes the cast and is stopped by
        // requireNonNull.
        ReportBanActivity activity = (ReportBanActivity) o;
        Objects.requireNonNull(activity);
        return new ReportBanActivityInjector(appComponent, new TableDefaults(), activity, null);
    }
}
