/*
 * Fills a BanInfoActivity's fields from AppComponent providers when inject runs. It first sets the
 * fields shared with the other activity injectors. It then loads the Ban named by the launching
 * intent, stamps it with the intent's date, and builds the BanInfoViewModel from that Ban, the
 * premium state, a new BansTranslationManager and the limit manager. The view model and the Ban
 * lookup use the activity stored at construction, not the inject argument.
 */
package app.di;

import android.content.Context;

import com.fendelio.eltelio.bans.BanInfoActivity;
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.bans.repository.BanRepository;
import com.fendelio.s.eltelio.bans.repository.BansTranslationManager;
import com.fendelio.s.eltelio.bans.viewmodel.BanInfoViewModel;

import kotlin.jvm.internal.Intrinsics;

import dagger.android.AndroidInjector;

import settings.BanSettingsRepository;

import api.TranslationApi;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.premium.PremiumState;

import modules.TableDefaults;

import app.user.UserManager;

import java.util.Date;
import java.util.Objects;

public final class BanInfoActivityInjector implements AndroidInjector<BanInfoActivity> {
    /**
     * Supplies the intent extras and is the activity the view model is built with.
     */
    public final BanInfoActivity activity;
    public final AppComponent component;
    public final TableDefaults fragmentModule;

    public BanInfoActivityInjector(AppComponent appComponent, TableDefaults screenModule, BanInfoActivity banInfoActivity, DefaultConstructorMarker constructorMarker) {
        this.component = appComponent;
        this.fragmentModule = screenModule;
        this.activity = banInfoActivity;
    }

    @Override
    public void inject(BanInfoActivity banInfoActivity) {
        // Base activity fields come first; they do not depend on the Ban lookup below.
        banInfoActivity.fragmentInjector = this.component.androidInjector();
        banInfoActivity.premiumManager = this.component.apiProvider.get();
        banInfoActivity.userManager = this.component.gsonProvider.get();
        banInfoActivity.billingManager = this.component.billingManagerProvider.get();
        Context context = this.component.context.get();
        UserManager model = this.component.gsonProvider.get();
        // A new BanSettingsRepository is built on every inject.
        BanSettingsRepository banSettingsRepository = new BanSettingsRepository(context, model);
        banInfoActivity.appUpdateManager = banSettingsRepository;
        banInfoActivity.adsUtils = this.component.prefsProvider.get();
        banInfoActivity.limitManager = this.component.freemiumManagerProvider.get();
        Object viewModel = BanInfoViewModel.class;
        TableDefaults screenModule = this.fragmentModule;
        BanInfoActivity activityForBan = this.activity;
        BanRepository banRepository = this.component.banRepositoryProvider.get();
        // A null module throws NullPointerException before any intent is read.
        Objects.requireNonNull(screenModule);
        Intrinsics.checkNotNullParameter(activityForBan, "activity");
        Intrinsics.checkNotNullParameter(banRepository, "banRepository");
        // A missing "ban_info_key" extra gives id 0, which is still passed to the repository.
        long longExtra = activityForBan.getIntent().getLongExtra("ban_info_key", 0L);
        // blockingGet waits on the calling thread until the repository lookup finishes, so inject
        // does not return until the Ban is loaded.
        Ban ban = (Ban) banRepository.getBansById(longExtra).blockingGet();
        Date date = new Date();
        // With no "ban_info_date_key" extra, the day defaults to the current time taken just
        // above.
        long longExtra2 = activityForBan.getIntent().getLongExtra("ban_info_date_key", date.getTime());
        // The loaded Ban is changed in place before it reaches the view model.
        ban.setDay(new Date(longExtra2));
        Intrinsics.checkNotNullExpressionValue(ban, "apply(...)");
        Ban _ban = (Ban) ban;
        TableDefaults screenModule2 = this.fragmentModule;
        BanInfoActivity activityForViewModel = this.activity;
        Objects.requireNonNull(screenModule2);
        Intrinsics.checkNotNullParameter(activityForViewModel, "activity");
        PremiumState premium = this.component.apiProvider.get();
        TranslationApi streaming = this.component.createRetrofitApi();
        BanRepository repo = this.component.banRepositoryProvider.get();
        // Each inject gets its own translation manager, built from a new Retrofit API and the
        // shared ban repository.
        BansTranslationManager translationManager = new BansTranslationManager(streaming, repo);
        FreemiumLimitManager limitManager = this.component.freemiumManagerProvider.get();
        BanInfoViewModel property = new BanInfoViewModel(_ban, activityForViewModel, premium, translationManager, limitManager);
        banInfoActivity.viewModel = property;
    }
}
