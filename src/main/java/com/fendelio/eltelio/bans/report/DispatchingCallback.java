package com.fendelio.eltelio.bans.report;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentActivity;

import com.facebook.GraphResponse;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.fendelio.s.eltelio.R;
import com.fendelio.eltelio.bans.BanInfoActivity;
import com.fendelio.s.eltelio.bans.service.BansUpdateService;
import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel;
import com.app.eltelio.common.activity.BaseActivity;
import com.fendelio.s.eltelio.common.time.DateTimePickerFragment;
import com.fendelio.s.eltelio.config.GlobalUserConfigModel;
import com.fendelio.s.eltelio.countries.CountriesViewModel;
import com.fendelio.s.eltelio.countries.model.Country;
import com.fendelio.s.eltelio.location.LocationProvider;
import com.fendelio.s.eltelio.location.exception.LocationException;
import com.fendelio.s.eltelio.main.MainActivity;
import com.fendelio.s.eltelio.premium.BillingManager;
import com.fendelio.eltelio.roads.RoadsSearchHelper;
import com.fendelio.eltelio.roads.RouteActivity;
import com.fendelio.eltelio.roads.SearchViewModel;
import com.fendelio.s.eltelio.settings.licenses.License;
import com.fendelio.s.eltelio.terms.manager.TermsManager;
import com.fendelio.s.eltelio.terms.view.TermsActivity;
import com.fendelio.s.eltelio.terms.viewmodel.TermsViewModel;
import com.fendelio.s.eltelio.user.login.LoginActivity;
import com.fendelio.s.eltelio.user.login.LoginViewModel;
import com.anjlab.android.iab.v6.BillingProcessor;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.inappmessaging.CommonTypesProto;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksFactory;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.internal.TestDeviceHelper;
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;
import com.google.firebase.inappmessaging.internal.time.Clock;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import app.config.GlobalConfigSubscriber;

import countrylist.CountryItem;
import countrylist.CountryItemMapper;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import dates.DateConverter;

import home.RemoteConfigCallback;
import home.ReselectableFragment;

import io.reactivex.subjects.CompletableSubject;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import premium.PremiumManager;
import premium.SubscriptionDetailsCallback;

import remoteconfig.FirebaseRemoteConfigManager;

import signin.GoogleSignInEvent;

import app.user.UserManager;

import jp.wasabeef.blurry.Blurry;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import app.bans.BansUpdateNotifier;

/**
 * Shared callback for many listener types; {@code kind} selects the behaviour for the wrapped {@code target}.
 */
public final class DispatchingCallback implements OnFailureListener, OnSuccessListener, ComponentFactory, Consumer, InputConnectionCompat.OnCommitContentListener,
        FileDownloadTask.Callback, DaemonRequest.Callback, LoginClient.OnCompletedListener, ImageRequest.Callback,
        GoogleMap.SnapshotReadyCallback, OnDateSelectedListener, SingleOnSubscribe, c0_2.a_2, BottomNavigationView.OnNavigationItemReselectedListener,
        OnCanceledListener, ActivityResultCallback, SynchronizationGuard.CriticalSection, AccessibilityViewCommand,
        Deferred.DeferredHandler, Predicate, MaybeOnSubscribe, FlowableOnSubscribe, Action, Function {

    /**
     * Each interface method reads this value on its own, so the same number means different things
     * in different methods. Any kind a method does not list falls to its default branch, so target
     * must then be of that branch's type.
     */
    public final int kind;

    public final Object target;

    /**
     * Target is only cast when a callback fires, so a mismatched target and kind fails with
     * ClassCastException then, not here.
     */
    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCanceled() {
        // The listener may be null; then finishing is not reported to anyone.
        FirebaseRemoteConfigManager.Listener listener = (FirebaseRemoteConfigManager.Listener) this.target;
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            case 0: {
                BillingProcessor processor = (BillingProcessor) this.target;
                Boolean restored = (Boolean) o;
                // The processed flag is set before the restored check, so it is set on every call,
                // even when nothing was restored.
                processor.i = true;
                if (restored) {
                    String key = processor.b() + ".products.restored.v2_6";
                    SharedPreferences preferences = processor.a();
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(key, true);
                        // commit() writes synchronously, so the restored flag is stored before
                        // onPurchaseHistoryRestored() runs. When restored, it runs first and then
                        // onBillingInitialized(); otherwise only onBillingInitialized() runs.
                        editor.commit();
                    }
                    BillingProcessor.IBillingHandler handler = processor.g;
                    if (handler != null) {
                        handler.onPurchaseHistoryRestored();
                    }
                }
                BillingProcessor.IBillingHandler handler = processor.g;
                if (handler != null) {
                    handler.onBillingInitialized();
                }
                return;
            }
            case 1: {
                BansViewModel viewModel = (BansViewModel) this.target;
                Boolean value = (Boolean) o;
                if (!value) {
                    LocalDate limit = LocalDate.now().plusDays(viewModel.getMaxFilterDays());
                    if (DateConverter.toLocalDate(viewModel.getFilter().date).isAfter(limit)) {
                        viewModel.setFilter(new Date(), 7);
                    }
                }
                // This event is sent in every case, whether or not the filter was reset above.
                viewModel.bansUpdateNotifier.events.b("bans-update-filter");
                return;
            }
            case 2: {
                Activity activity = (BaseActivity) this.target;
                Boolean unlocked = (Boolean) o;
                // FLAG_SECURE blocks screenshots unless they are unlocked
                if (unlocked) {
                    activity.getWindow().clearFlags(8192);
                } else {
                    activity.getWindow().setFlags(8192, 8192);
                }
                return;
            }
            case 3: {
                GlobalConfigSubscriber subscriber = (GlobalConfigSubscriber) this.target;
                GlobalUserConfigModel model = (GlobalUserConfigModel) o;
                UserManager userManager = subscriber.userManager;
                boolean unlockScreenshot = model.getUnlockScreenshot();
                // apply() updates the in-memory preferences at once, so the state values read
                // right after already see the new value while the disk write is still pending.
                userManager.preferences.sharedPreferences.edit().putBoolean("unlock_screenshot", unlockScreenshot).apply();
                userManager.unlockScreenshotState.b(unlockScreenshot);
                // A forced tier counts only while its expiry time is still in the future, but the
                // expiry itself is stored whatever the flag is. Each tier reads the clock again,
                // so at an exact boundary two tiers may compare against times a few milliseconds
                // apart.
                boolean forceGold = model.getForcePremiumGold() && model.getPremiumGoldExpired() > new Date().getTime();
                boolean forcePlus = model.getForcePremiumPlus() && model.getPremiumPlusExpired() > new Date().getTime();
                boolean forcePlatinum = model.getForcePremiumPlatinum()
                        && model.getPremiumPlatinumExpired() > new Date().getTime();
                UserManager goldUserManager = subscriber.userManager;
                long premiumGoldExpired = model.getPremiumGoldExpired();
                goldUserManager.preferences.sharedPreferences.edit().putBoolean("force_premium_gold", forceGold)
                        .putLong("force_premium_gold_expired", premiumGoldExpired).apply();
                PremiumManager goldPremiumManager = subscriber.premiumManager;
                // Each tier is written to preferences before its active state is pushed, because
                // isGoldActive() and isPlusActive() are evaluated from that stored state. Platinum
                // gets no push of its own; notifyStates() at the end covers it.
                goldPremiumManager.goldActive.b(goldPremiumManager.isGoldActive());
                UserManager plusUserManager = subscriber.userManager;
                long premiumPlusExpired = model.getPremiumPlusExpired();
                plusUserManager.preferences.sharedPreferences.edit().putBoolean("force_premium_plus", forcePlus)
                        .putLong("force_premium_plus_expired", premiumPlusExpired).apply();
                PremiumManager plusPremiumManager = subscriber.premiumManager;
                plusPremiumManager.plusActive.b(plusPremiumManager.isPlusActive());
                UserManager platinumUserManager = subscriber.userManager;
                long premiumPlatinumExpired = model.getPremiumPlatinumExpired();
                platinumUserManager.preferences.sharedPreferences.edit().putBoolean("force_premium_platinum", forcePlatinum)
                        .putLong("force_premium_platinum_expired", premiumPlatinumExpired).apply();
                subscriber.premiumManager.notifyStates();
                return;
            }
            case 4: {
                MainActivity activity = (MainActivity) this.target;
                Boolean termsAccepted = (Boolean) o;
                if (!termsAccepted) {
                    String message = "isSkipTerms: " + activity.getIntent().getBooleanExtra("skip_term", false);
                    Timber.d(message, new Object[0]);
                    // A missing skip_term extra reads as false. Without the extra, an unaccepted
                    // user is sent to the terms screen, this activity finishes, and the remote
                    // config fetch is skipped.
                    if (!activity.getIntent().getBooleanExtra("skip_term", false)) {
                        activity.startActivity(new Intent(activity, TermsActivity.class));
                        activity.finish();
                        return;
                    }
                }
                FirebaseRemoteConfigManager manager = activity.firebaseRemoteConfigManager;
                manager.fetch(new RemoteConfigCallback(activity));
                return;
            }
            case 5: {
                Map texts = (Map) this.target;
                License license = (License) o;
                // A license whose name is not a key in the map gets null as its text.
                license.setLicense((String) texts.get(license.getLicenseName()));
                return;
            }
            case 6: {
                LoginViewModel viewModel = (LoginViewModel) this.target;
                Boolean value = (Boolean) o;
                boolean loading = value;
                // notifyPropertyChanged(40) is only called on a real change, so setting the same loading value twice
                // notifies nothing.
                if (viewModel.loading != loading) {
                    viewModel.loading = loading;
                    viewModel.notifyPropertyChanged(40);
                }
                return;
            }
            case 7: {
                FirebaseInAppMessaging inAppMessaging = (FirebaseInAppMessaging) this.target;
                TriggeredInAppMessage message = (TriggeredInAppMessage) o;
                FirebaseInAppMessagingDisplay display = inAppMessaging.d;
                // With no display registered, the triggered message is dropped without being
                // shown.
                if (display != null) {
                    InAppMessage inAppMessage = message.a;
                    DisplayCallbacksFactory factory = inAppMessaging.a;
                    String triggeringEvent = message.b;
                    display.displayMessage(inAppMessage,
                            new DisplayCallbacksImpl(factory.a, factory.b, factory.c, factory.d, factory.e, factory.f,
                                    factory.g, factory.h, inAppMessage, triggeringEvent));
                }
                return;
            }
            case 8:
                ((TaskCompletionSource) this.target).setResult(o);
                return;
            case 9: {
                CampaignProto.ThickContent content = (CampaignProto.ThickContent) this.target;
                Boolean impressed = (Boolean) o;
                if (content.H().equals(CampaignProto.ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                    Logging.b(String.format("Already impressed campaign %s ? : %s", content.K().F(), impressed));
                } else if (content.H().equals(CampaignProto.ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
                    Logging.b(String.format("Already impressed experiment %s ? : %s", content.F().F(), impressed));
                }
                return;
            }
            case 10: {
                AnalyticsEventsManager manager = (AnalyticsEventsManager) this.target;
                FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) o;
                Objects.requireNonNull(manager);
                HashSet triggers = new HashSet<>();
                Iterator<CampaignProto.ThickContent> iterator = response.G().iterator();
                while (iterator.hasNext()) {
                    for (CommonTypesProto.TriggeringCondition condition : iterator.next().J()) {
                        // Empty trigger names are skipped, and the set drops duplicates across
                        // campaigns.
                        if (!TextUtils.isEmpty(condition.D().E())) {
                            triggers.add(condition.D().E());
                        }
                    }
                }
                // This branch only logs when there are more than 50 triggers; the whole set is
                // passed on below.
                if (triggers.size() > 50) {
                    Logging.b("Too many contextual triggers defined - limiting to 50");
                }
                Logging.a("Updating contextual triggers for the following analytics events: " + triggers);
                manager.c.a(triggers);
                return;
            }
            default: {
                TestDeviceHelper helper = (TestDeviceHelper) this.target;
                FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) o;
                if (!helper.b) {
                    // The fresh-install state is cleared once d reaches 5, counting only fetches
                    // made while c was still true.
                    if (helper.c && ++helper.d >= 5) {
                        helper.c = false;
                        helper.a.b("fresh_install", false);
                    }
                    // The first campaign with G() true marks the device and returns at once. After
                    // that, b stays true and later fetches skip this block entirely.
                    for (CampaignProto.ThickContent content : response.G()) {
                        if (content.G()) {
                            helper.b = true;
                            helper.a.b("test_device", true);
                            Logging.b("Setting this device as a test device");
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 0: {
                CountryItemMapper mapper = (CountryItemMapper) this.target;
                Country country = (Country) o;
                Drawable flag = sb.i_2.v(mapper.context, country.getFlag());
                return new CountryItem(country, flag, mapper.selection, false);
            }
            case 1: {
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                Throwable error = (Throwable) o;
                // setException takes an Exception, so a Throwable that is not one, such as an Error, is
                // wrapped in a RuntimeException first.
                if (error instanceof Exception) {
                    source.setException((Exception) error);
                } else {
                    source.setException(new RuntimeException(error));
                }
                return Maybe.empty();
            }
            default: {
                RateLimiterClient client = (RateLimiterClient) this.target;
                RateLimitProto.RateLimit limit = (RateLimitProto.RateLimit) o;
                return client.a.b(limit).e(new com.google.firebase.inappmessaging.internal.a_2(client, limit, 4));
            }
        }
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        BanInfoActivity activity = (BanInfoActivity) this.target;
        // With a null bitmap no blur is started, but loading is still hidden.
        if (bitmap != null) {
            ImageView imageView = activity.getBinding().banImage;
            Blurry.with(activity).radius(10).sampling(3).async().from(bitmap).into(imageView);
        }
        activity.hideLoading();
    }

    @Override
    public void onActivityResult(Object o) {
        LoginActivity activity = (LoginActivity) this.target;
        ActivityResult activityResult = (ActivityResult) o;
        // -1 is Activity.RESULT_OK. Every other result code is handled as a cancel.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            GoogleSignInResult result;
            // Missing data, or data without an account, yields a result with no account. The
            // stored status is used if present, Status.RESULT_INTERNAL_ERROR otherwise.
            if (data == null) {
                result = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    result = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    result = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                }
            }
            String message = new StringBuilder("login result: ").append(result.getStatus()).toString();
            Timber.w(message, new Object[0]);
            activity.getViewModel().onGoogleSignInResult(new GoogleSignInEvent(result));
        } else {
            activity.getViewModel().onGoogleSignInCanceled();
        }
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        BottomSheetDragHandleView handleView = (BottomSheetDragHandleView) this.target;
        return handleView.c();
    }

    @Override
    public void onDateSelected(MaterialCalendarView view, CalendarDay day, boolean selected) {
        DateTimePickerFragment fragment = (DateTimePickerFragment) this.target;
        // The month field is shifted by one before the date is built, so 0 becomes 1. The time of
        // day is kept from the current value.
        fragment.getViewModel().setDateTime(LocalDateTime.of(LocalDate.of(day.getYear(), day.getMonth() + 1, day.getDay()),
                fragment.getViewModel().getDateTime().toLocalTime()));
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        // Kind 10 requests a location; every other kind fetches "subs" details for the processor's
        // product list.
        switch (this.kind) {
            case 10:
                LocationProvider.requestLocation((LocationProvider) this.target, emitter);
                return;
            default: {
                BillingManager manager = (BillingManager) this.target;
                BillingProcessor processor = manager.billingProcessor;
                // With no billing processor, nothing is ever emitted to this emitter.
                if (processor != null) {
                    BillingProcessor current;
                    processor.g(new ArrayList<>((current = manager.billingProcessor) != null ? current.m() : new ArrayList()),
                            "subs", new SubscriptionDetailsCallback(emitter, manager));
                }
                return;
            }
        }
    }

    @Override
    public void subscribe(MaybeEmitter emitter) {
        Task task = (Task) this.target;
        // Kind 2 must come back through onSuccess and kind 3 through onFailure: in both methods these
        // kinds fall to the default branch, which forwards to the emitter and then completes it.
        // In onFailure, kind 2 would instead be cast to a remote-config listener.
        task.addOnSuccessListener(new DispatchingCallback(emitter, 2));
        task.addOnFailureListener(new DispatchingCallback(emitter, 3));
    }

    @Override
    public void handle(Provider provider) {
        // Kinds 22 and 23 set the token provider on their target; every other kind stores the
        // provided value on the analytics connector.
        switch (this.kind) {
            case 22:
                ((AndroidAppCheckTokenProvider) this.target).b.set((InternalAppCheckTokenProvider) provider.get());
                return;
            case 23:
                ((AndroidAuthTokenProvider) this.target).b.set((InternalAuthProvider) provider.get());
                return;
            default: {
                ProxyAnalyticsConnector connector = (ProxyAnalyticsConnector) this.target;
                Objects.requireNonNull(connector);
                connector.a = provider.get();
                return;
            }
        }
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        // Kind 12 forwards a reselect to the fragment in R.id.content when it supports it; every
        // other kind scrolls the route list back to position 0.
        switch (this.kind) {
            case 12: {
                FragmentActivity activity = (MainActivity) this.target;
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
                if (fragment instanceof ReselectableFragment) {
                    ((ReselectableFragment) fragment).onReselected();
                }
                return;
            }
            default: {
                RouteActivity activity = (RouteActivity) this.target;
                activity.getBinding().recyclerView.smoothScrollToPosition(0);
                return;
            }
        }
    }

    @Override
    public void subscribe(FlowableEmitter emitter) {
        Objects.requireNonNull(((ProgrammaticContextualTriggerFlowableModule) this.target).a);
    }

    @Override
    public void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                ReportBanRequest.onReportFailed((CompletableSubject) this.target, exception);
                return;
            case 1: {
                SingleEmitter emitter = (SingleEmitter) this.target;
                // The original exception is dropped and replaced with a location-not-available
                // error.
                emitter.onError(new LocationException.LocationNotAvailableException());
                return;
            }
            case 2: {
                FirebaseRemoteConfigManager.Listener listener = (FirebaseRemoteConfigManager.Listener) this.target;
                if (listener != null) {
                    listener.onError(exception);
                }
                return;
            }
            default: {
                MaybeEmitter emitter = (MaybeEmitter) this.target;
                // onError is followed by onComplete, just as onSuccess is followed by onComplete
                // below.
                emitter.onError(exception);
                emitter.onComplete();
                return;
            }
        }
    }

    public boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // The read-URI permission is requested only on API 25 and above, and only when flag bit 1
        // is set. If the request throws, the content is reported as not handled.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return handled;
            }
            InputContentInfo info = (InputContentInfo) contentInfo.unwrap();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // The caller's bundle is copied, not changed, before the content info is added.
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clip = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(opts);
        // Handled is reported only when this call returns null.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void onSuccess(Object o) {
        switch (this.kind) {
            case 0:
                ReportBanRequest.onReportSucceeded((Function1) this.target, o);
                return;
            case 1: {
                Function1 function = (Function1) this.target;
                function.invoke(o);
                return;
            }
            default: {
                MaybeEmitter emitter = (MaybeEmitter) this.target;
                emitter.onSuccess(o);
                emitter.onComplete();
                return;
            }
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                BansUpdateService service = (BansUpdateService) this.target;
                BansUpdateNotifier notifier = service.bansUpdateNotifier;
                // The ended event goes out before the service stops itself.
                notifier.events.b("bans-update-ended");
                service.stopSelf();
                return;
            }
            case 1: {
                BansViewModel viewModel = (BansViewModel) this.target;
                viewModel.refreshing.b(viewModel, BansViewModel.delegatedProperties[1], Boolean.FALSE);
                return;
            }
            case 2: {
                CountriesViewModel viewModel = (CountriesViewModel) this.target;
                viewModel.refreshing.b(viewModel, CountriesViewModel.delegatedProperties[0], Boolean.FALSE);
                return;
            }
            case 3: {
                RouteActivity activity = (RouteActivity) this.target;
                activity.getBinding().recyclerView.k0(activity.pendingScrollPosition);
                // The pending position is reset after the scroll so it is not applied again on a
                // later run.
                activity.pendingScrollPosition = -1;
                return;
            }
            case 4: {
                RoadsSearchHelper helper = (RoadsSearchHelper) this.target;
                helper.currentRequest = null;
                return;
            }
            case 5: {
                SearchViewModel viewModel = (SearchViewModel) this.target;
                viewModel.setLoading(false);
                return;
            }
            case 6: {
                TermsManager manager = (TermsManager) this.target;
                manager.termsAccepted.b(Boolean.TRUE);
                return;
            }
            case 7: {
                TermsViewModel viewModel = (TermsViewModel) this.target;
                // Acceptance is published before loading is cleared.
                viewModel.termsAccepted.k(Boolean.TRUE);
                viewModel.loading.k(Boolean.FALSE);
                return;
            }
            case 8: {
                LoginViewModel viewModel = (LoginViewModel) this.target;
                viewModel.finishLogin();
                return;
            }
            default:
                DisplayCallbacksImpl.d((DisplayCallbacksImpl) this.target);
                return;
        }
    }

    @Override
    public boolean test(Object o) {
        switch (this.kind) {
            case 24: {
                CampaignCacheClient client = (CampaignCacheClient) this.target;
                FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) o;
                Objects.requireNonNull(client);
                long expiration = response.F();
                long now = client.c.a();
                File cacheFile = new File(client.b.getApplicationContext().getFilesDir(),
                        "fiam_eligible_campaigns_cache_file");
                // A non-zero expiration from the response takes precedence over the file age. With
                // no expiration and no cache file, the check passes.
                if (expiration != 0L) {
                    if (now < expiration) {
                        return true;
                    }
                } else {
                    if (!cacheFile.exists()) {
                        return true;
                    }
                    // The cache file is treated as fresh for one day after its last write. For
                    // example, lastModified 1,000 ms keeps it valid while now is below 86,401,000
                    // ms.
                    long lastModified = cacheFile.lastModified();
                    // without an expiration the cache is valid for one day
                    if (now < TimeUnit.DAYS.toMillis(1L) + lastModified) {
                        return true;
                    }
                }
                return false;
            }
            case 25: {
                InAppMessageStreamManager manager = (InAppMessageStreamManager) this.target;
                CampaignProto.ThickContent content = (CampaignProto.ThickContent) o;
                // When this flag is set, the time window is not checked at all.
                if (manager.k.b) {
                    return true;
                }
                Clock clock = manager.d;
                long start;
                long end;
                if (content.H().equals(CampaignProto.ThickContent.PayloadCase.VANILLA_PAYLOAD)) {
                    start = content.K().G();
                    end = content.K().D();
                } else if (content.H().equals(CampaignProto.ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD)) {
                    start = content.F().G();
                    end = content.F().D();
                } else {
                    return false;
                }
                long now = clock.a();
                // Both bounds are exclusive, so a campaign is rejected exactly at its start or end
                // time. Payload types other than the two handled here are always rejected.
                return now > start && now < end;
            }
            default: {
                String event = (String) this.target;
                CampaignProto.ThickContent content = (CampaignProto.ThickContent) o;
                // For ON_FOREGROUND, any campaign with G() true matches without its trigger list
                // being checked.
                if (event.equals("ON_FOREGROUND") && content.G()) {
                    return true;
                }
                for (CommonTypesProto.TriggeringCondition condition : content.J()) {
                    // A condition matches by the string of E() or by D().E() equal to the event
                    // name.
                    if (condition.E().toString().equals(event) || condition.D().E().equals(event)) {
                        Logging.a(String.format("The event %s is contained in the list of triggers", event));
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 17:
                return ((EventStore) this.target).w();
            case 18:
                ((Uploader) this.target).i.a();
                return null;
            case 19:
                return ((ClientHealthMetricsStore) this.target).e();
            default: {
                WorkInitializer initializer = (WorkInitializer) this.target;
                // Every context returned by e0() is scheduled with the value 1.
                for (TransportContext context : initializer.b.e0()) {
                    initializer.c.a(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            // Both branches return the same target regardless of kind.
            case 0:
                return this.target;
            default:
                return this.target;
        }
    }

    @Override
    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a((List) this.target, file);
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // Kinds 3 and 4 go to the choose and create dialogs; every other kind goes to the switch
        // dialog.
        switch (this.kind) {
            case 3:
                ContextChooseDialog.b((ContextChooseDialog) this.target, response);
                return;
            case 4:
                ContextCreateDialog.b((ContextCreateDialog) this.target, response);
                return;
            default:
                ContextSwitchDialog.b((ContextSwitchDialog) this.target, response);
                return;
        }
    }

    @Override
    public void onCompleted(ImageResponse response) {
        ProfilePictureView.a((ProfilePictureView) this.target, response);
    }

    @Override
    public void onCompleted(LoginClient.Result result) {
        LoginFragment.E((LoginFragment) this.target, result);
    }
}
