/*
 * Fills a ReportBanActivity's fields from AppComponent providers when inject runs. After the
 * fields shared with the other activity injectors, it reads the Ban to report from the intent. It
 * wraps that Ban in a BanViewModel and builds a ReportBanRequest over the Firebase database, date
 * provider, user manager and update storage. It then assembles a BanReportState with a
 * ResourceProvider and ShareManager. Everything past the base fields uses the activity stored at
 * construction, not the inject argument.
 */
package app.di;

import android.content.Context;

import com.fendelio.eltelio.bans.report.BanReportState;
import app.firebase.FirebaseDatabaseHolder;
import com.fendelio.eltelio.bans.report.ReportBanActivity;
import com.fendelio.eltelio.bans.report.ReportBanRequest;
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage;
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel;

import kotlin.jvm.internal.Intrinsics;

import dagger.android.AndroidInjector;

import settings.BanSettingsRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.user.UserManager;

import common.ResourceProvider;
import core.ShareManager;

import modules.TableDefaults;

import app.core.DateProvider;

import java.util.Objects;

public final class ReportBanActivityInjector implements AndroidInjector<ReportBanActivity> {
    /**
     * Activity whose intent supplies the Ban and that the view models are built with.
     */
    public final ReportBanActivity activity;
    public final AppComponent component;
    public final TableDefaults module;

    public ReportBanActivityInjector(AppComponent appComponent, TableDefaults presentationModule, ReportBanActivity reportBanActivity, DefaultConstructorMarker constructorMarker) {
        this.component = appComponent;
        this.module = presentationModule;
        this.activity = reportBanActivity;
    }

    @Override
    public void inject(ReportBanActivity reportBanActivity) {
        // These base fields are set before the intent is checked, so they stay set even when the
        // Ban extra is missing and inject throws.
        reportBanActivity.fragmentInjector = this.component.androidInjector();
        reportBanActivity.premiumManager = this.component.apiProvider.get();
        reportBanActivity.userManager = this.component.gsonProvider.get();
        reportBanActivity.billingManager = this.component.billingManagerProvider.get();
        Context context = this.component.context.get();
        UserManager model = this.component.gsonProvider.get();
        // A new BanSettingsRepository is built on every inject.
        BanSettingsRepository banSettingsRepository = new BanSettingsRepository(context, model);
        reportBanActivity.appUpdateManager = banSettingsRepository;
        reportBanActivity.adsUtils = this.component.prefsProvider.get();
        reportBanActivity.limitManager = this.component.freemiumManagerProvider.get();
        Object properties = BanReportState.class;
        Object properties2 = BanViewModel.class;
        TableDefaults presentationModule = this.module;
        ReportBanActivity reportBanActivity2 = this.activity;
        Objects.requireNonNull(presentationModule);
        Intrinsics.checkNotNullParameter(reportBanActivity2, "reportBanActivity");
        // The Ban arrives as a Parcelable under "ban_report_key" and is cast without a type check.
        Ban ban = (Ban) reportBanActivity2.getIntent().getParcelableExtra("ban_report_key");
        // The report cannot be built without the Ban, so a missing extra throws
        // IllegalArgumentException and reportBanViewModel stays unset.
        if (ban == null) {
            throw new IllegalArgumentException();
        }
        TableDefaults presentationModule2 = this.module;
        ReportBanActivity reportBanActivity3 = this.activity;
        Objects.requireNonNull(presentationModule2);
        Intrinsics.checkNotNullParameter(reportBanActivity3, "reportBanActivity");
        UserManager model2 = this.component.gsonProvider.get();
        BanViewModel banViewModel = new BanViewModel(ban, reportBanActivity3, model2);
        FreemiumLimitManager limitManager = this.component.freemiumManagerProvider.get();
        // Each inject wraps the provided FirebaseDatabase in a new FirebaseDatabaseHolder.
        FirebaseDatabaseHolder database = new FirebaseDatabaseHolder(this.component.firebaseDatabase.get());
        DateProvider dateProvider = this.component.storeProvider.get();
        UserManager userManager2 = this.component.gsonProvider.get();
        BansUpdateManagerStorage storage = this.component.bansUpdateManagerStorageProvider.get();
        // The request combines the database holder, date provider, user manager and update storage
        // gathered above.
        ReportBanRequest banRequest = new ReportBanRequest(database, dateProvider, userManager2, storage);
        Context context2 = this.component.context.get();
        // A new ResourceProvider is built for each inject from the application context.
        ResourceProvider resourceProvider = new ResourceProvider(context2);

        TableDefaults presentationModule3 = this.module;
        ReportBanActivity reportBanActivity4 = this.activity;
        Objects.requireNonNull(presentationModule3);
        Intrinsics.checkNotNullParameter(reportBanActivity4, "reportBanActivity");
        ShareManager licenceManager = this.component.licenceProvider.get();

        // Only this last step writes reportBanViewModel; a failure in any earlier provider call
        // leaves it unset.
        reportBanActivity.reportBanViewModel = new BanReportState(banViewModel, limitManager, banRequest, resourceProvider, reportBanActivity4, licenceManager);
    }
}
