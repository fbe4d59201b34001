/*
 * Injects a ShareTransferActivity. The common activity fields come from component providers. Its
 * ShareTransferViewModel is built from the subscriptions manager, the activity stored at
 * construction, the share manager and the "subs" string list carried in the intent that started
 * the activity.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import com.fendelio.s.eltelio.common.SubscriptionsManager;
import com.fendelio.s.eltelio.premium.transfer.share.ShareTransferActivity;
import com.fendelio.s.eltelio.premium.transfer.share.ShareTransferViewModel;

import java.util.ArrayList;
import java.util.List;

import app.functions.ViewUtils;
import core.ShareManager;
import settings.BanSettingsRepository;
import app.user.UserManager;
import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;
import kotlin.collections.CollectionsKt;

public final class ShareTransferActivityInjector implements AndroidInjector {

    public final AppComponent component;

    public final ShareTransferActivity activity;

    public ShareTransferActivityInjector(AppComponent component, ShareTransferActivity activity, ViewUtils self) {
        this.component = component;
        this.activity = activity;
    }

    @Override
    public void inject(Object instance) {
        ShareTransferActivity injectedInstance = (ShareTransferActivity) instance;
        injectedInstance.fragmentInjector = component.androidInjector();
        injectedInstance.premiumManager = component.apiProvider.get();
        injectedInstance.userManager = component.gsonProvider.get();
        injectedInstance.billingManager = component.billingManagerProvider.get();
        Context context = component.context.get();
        UserManager userManager = component.gsonProvider.get();
        // A new BanSettingsRepository is built on every inject from the context and user manager
        // fetched just above.
        injectedInstance.appUpdateManager = new BanSettingsRepository(context, userManager);
        injectedInstance.adsUtils = component.prefsProvider.get();
        injectedInstance.limitManager = component.freemiumManagerProvider.get();
        SubscriptionsManager subscriptionsManager = component.subscriptionsManagerProvider.get();
        ShareTransferActivity transferActivity = activity;
        // The stored activity is null-checked before getIntent, so a null activity fails with a
        // named message instead of a bare NullPointerException.
        Intrinsics.checkNotNull(transferActivity, "activity");
        ShareManager shareManager = component.licenceProvider.get();
        Activity intentActivity = activity;
        Intrinsics.checkNotNull(intentActivity, "activity");
        // getStringArrayListExtra returns null when the intent carries no "subs" extra.
        ArrayList<String> subscriptions = intentActivity.getIntent().getStringArrayListExtra("subs");
        // Without the extra, inject throws IllegalStateException after the fields above were
        // already assigned and before viewModel is set.
        if (subscriptions == null) {
            throw new IllegalStateException();
        }
        // The view model receives a Kotlin List made from the extra rather than the ArrayList
        // itself.
        List subscriptionList = CollectionsKt.toList(subscriptions);
        injectedInstance.viewModel = new ShareTransferViewModel(subscriptionsManager, transferActivity, shareManager, subscriptionList);
    }

}
