/*
 * Routes callbacks from Google Play services tasks, RxJava sources, consumers and actions, Android
 * UI listeners and activity results to app objects through one class that implements all of those
 * interfaces. Each instance pairs a target object with an integer kind, and the method that fires
 * casts the target to the type that kind implies before acting on it. The Maybe subscribe method
 * makes two more instances around its emitter, with kinds 2 and 3, and registers them on a Task,
 * so the task's outcome comes back through onSuccess or onFailure. The creator must match kind and
 * target: a target of the wrong type fails with a ClassCastException only when the callback fires,
 * not at construction.
 */
package com.fendelio.eltelio.bans.report;

import com.fendelio.s.eltelio.BR;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fendelio.s.eltelio.R;
import com.fendelio.eltelio.bans.BanInfoActivity;
import com.fendelio.s.eltelio.bans.service.BansUpdateService;
import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel;
import com.app.eltelio.common.activity.BaseActivity;
import com.fendelio.s.eltelio.config.GlobalUserConfigModel;
import com.fendelio.s.eltelio.countries.CountriesViewModel;
import com.fendelio.s.eltelio.countries.model.Country;
import com.fendelio.s.eltelio.location.LocationRepositoryImpl;
import com.fendelio.s.eltelio.location.exception.LocationException;
import com.fendelio.s.eltelio.main.MainActivity;
import com.fendelio.s.eltelio.premium.BillingManager;
import com.fendelio.eltelio.roads.RouteRepository;
import com.fendelio.eltelio.roads.RouteActivity;
import com.fendelio.eltelio.roads.SearchViewModel;
import com.fendelio.s.eltelio.settings.licenses.License;
import com.fendelio.s.eltelio.terms.manager.TermsManager;
import com.fendelio.s.eltelio.terms.view.TermsActivity;
import com.fendelio.s.eltelio.terms.viewmodel.TermsViewModel;
import com.fendelio.s.eltelio.user.login.LoginActivity;
import com.fendelio.s.eltelio.user.login.LoginViewModel;
import com.anjlab.android.iab.v6.BillingProcessor;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.fendelio.s.eltelio.common.time.DateTimePickerDialogFragment;
import androidx.appcompat.widget.PopupMenu;
import com.fendelio.s.eltelio.main.BansNavigationView;
import app.functions.DrawableUtils;

import app.config.GlobalConfigSubscriber;

import countrylist.CountryItem;
import filter.ui.CountryItemMapper;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import app.core.DateTimeUtils;

import home.RemoteConfigCallback;
import home.ReselectableFragment;

import io.reactivex.subjects.CompletableSubject;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import app.premium.PremiumState;
import app.premium.SkuDetailsListener;

import remoteconfig.RemoteConfigFetcher;

import signin.GoogleSignInEvent;

import app.user.UserManager;

import jp.wasabeef.blurry.Blurry;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import app.bans.StringStateHolder;

/**
 * Shared callback for many listener types; {@code kind} selects the behaviour for the wrapped {@code target}.
 */
public final class DispatchingCallback implements OnFailureListener, OnSuccessListener, Consumer,
        OnDateSelectedListener, SingleOnSubscribe, BottomNavigationView.OnNavigationItemReselectedListener,
        OnCanceledListener, ActivityResultCallback, MaybeOnSubscribe, Action, Function, PopupMenu.OnMenuItemClickListener {

    /**
     * Each interface method reads this value on its own, so the same number means different things
     * in different methods. A kind a method does not list goes to its default branch, or, in a
     * method without one, does nothing.
     */
    public final int kind;

    /**
     * Cast to its expected type at call time. onCanceled and onFailure kind 2 accept null; most
     * other branches dereference it directly.
     */
    public final Object target;

    /**
     * Stores both values without checks, so nothing confirms that target suits kind until a
     * listener method runs.
     */
    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Reads no kind, so any instance used as a cancel listener must wrap a
     * RemoteConfigFetcher.FetchCallback or null. A cancelled fetch is reported as finished, not as
     * an error.
     */
    @Override
    public void onCanceled() {
        RemoteConfigFetcher.FetchCallback listener = (RemoteConfigFetcher.FetchCallback) this.target;
        if (listener != null) {
            listener.onFinished();
        }
    }

    /**
     * RxJava consumer. Kinds 1 to 6 each expect a particular element type in o, and any other kind
     * ignores the element.
     */
    @Override
    public void accept(Object o) {
        switch (this.kind) {
            // Kind 1: when the Boolean is false, a filter start date beyond the allowed window is
            // reset before the update event goes out.
            case 1: {
                BansViewModel viewModel = (BansViewModel) this.target;
                Boolean value = (Boolean) o;
                if (!value) {
                    // Example: with getMaxFilterDays() of 30 the limit is today plus 30 days. A
                    // start 32 days ahead is after it and triggers the reset; a start exactly 30
                    // days ahead does not.
                    LocalDate limit = LocalDate.now().plusDays(viewModel.getMaxFilterDays());
                    if (DateTimeUtils.toLocalDate(viewModel.getFilter().getDateFrom()).isAfter(limit)) {
                        // Restarts the filter at the current moment; the 7 is passed to setFilter
                        // as is.
                        viewModel.setFilter(new Date(), 7);
                    }
                }
                // Emitted for both values of the flag, so subscribers are notified even when the
                // filter was left unchanged.
                viewModel.bansUpdateNotifier.events.emit("bans-update-filter");
                return;
            }
            case 2: {
                // Kind 2: the target must be a BaseActivity. Setting or clearing the same bit
                // again leaves the window as it is, so a repeated value changes nothing.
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
            // Kind 3 applies a remote user config. It saves the screenshot flag and pushes it to
            // its subject, saves the three forced premium tiers, then pushes fresh premium states.
            case 3: {
                GlobalConfigSubscriber subscriber = (GlobalConfigSubscriber) this.target;
                GlobalUserConfigModel model = (GlobalUserConfigModel) o;
                UserManager userManager = subscriber.userManager;
                boolean unlockScreenshot = model.getUnlockScreenshot();
                userManager.preferences.sharedPreferences.edit().putBoolean("unlock_screenshot", unlockScreenshot).apply();
                userManager.unlockScreenshotState.onNext(unlockScreenshot);
                // A tier counts as forced only while its flag is set and its expiry, compared in
                // epoch milliseconds with the current time, is still in the future. An expiry
                // equal to now gives false.
                boolean forceGold = model.getForcePremiumGold() && model.getPremiumGoldExpired() > new Date().getTime();
                boolean forcePlus = model.getForcePremiumPlus() && model.getPremiumPlusExpired() > new Date().getTime();
                boolean forcePlatinum = model.getForcePremiumPlatinum()
                        && model.getPremiumPlatinumExpired() > new Date().getTime();
                UserManager goldUserManager = subscriber.userManager;
                long premiumGoldExpired = model.getPremiumGoldExpired();
                // The raw expiry is stored even when the tier is not forced, so the saved
                // timestamp always matches the config.
                goldUserManager.preferences.sharedPreferences.edit().putBoolean("force_premium_gold", forceGold)
                        .putLong("force_premium_gold_expired", premiumGoldExpired).apply();
                PremiumState goldPremiumManager = subscriber.premiumManager;
                // Gold, and then plus, each push their recomputed state right after their own
                // preference write. Platinum gets no per-tier push here and is covered only by the
                // final notifyStates call.
                goldPremiumManager.getGoldActive().onNext(goldPremiumManager.isGoldActive());
                UserManager plusUserManager = subscriber.userManager;
                long premiumPlusExpired = model.getPremiumPlusExpired();
                plusUserManager.preferences.sharedPreferences.edit().putBoolean("force_premium_plus", forcePlus)
                        .putLong("force_premium_plus_expired", premiumPlusExpired).apply();
                PremiumState plusPremiumManager = subscriber.premiumManager;
                plusPremiumManager.getPlusActive().onNext(plusPremiumManager.isPlusActive());
                UserManager platinumUserManager = subscriber.userManager;
                long premiumPlatinumExpired = model.getPremiumPlatinumExpired();
                platinumUserManager.preferences.sharedPreferences.edit().putBoolean("force_premium_platinum", forcePlatinum)
                        .putLong("force_premium_platinum_expired", premiumPlatinumExpired).apply();
                subscriber.premiumManager.notifyStates();
                return;
            }
            // Kind 4: o says whether the terms are accepted. If they are not, this opens
            // TermsActivity and finishes this activity, unless the launch intent carries skip_term
            // true. In every other case the remote config fetch starts.
            case 4: {
                MainActivity activity = (MainActivity) this.target;
                Boolean termsAccepted = (Boolean) o;
                if (!termsAccepted) {
                    // Logs the skip_term extra, which defaults to false when the intent does not
                    // carry it.
                    String message = "isSkipTerms: " + activity.getIntent().getBooleanExtra("skip_term", false);
                    Timber.d(message, new Object[0]);
                    if (!activity.getIntent().getBooleanExtra("skip_term", false)) {
                        activity.startActivity(new Intent(activity, TermsActivity.class));
                        activity.finish();
                        return;
                    }
                }
                RemoteConfigFetcher manager = activity.remoteConfigFetcher;
                manager.fetchConfig(new RemoteConfigCallback(activity));
                return;
            }
            case 5: {
                // Kind 5: the target maps license names to texts. Each emitted License gets the
                // text stored under its own name, which is null when the map has no such entry.
                Map texts = (Map) this.target;
                License license = (License) o;
                license.setLicense((String) texts.get(license.getLicenseName()));
                return;
            }
            case 6: {
                // Kind 6 copies a loading Boolean into the login view model's field.
                LoginViewModel viewModel = (LoginViewModel) this.target;
                Boolean value = (Boolean) o;
                boolean loading = value;
                // notifyPropertyChanged(BR.forceLogin) is only called on a real change, so setting the same loading value twice
                // notifies nothing.
                if (viewModel.loading != loading) {
                    viewModel.loading = loading;
                    viewModel.notifyPropertyChanged(BR.forceLogin);
                }
                return;
            }
        }
    }

    /**
     * There is only a default branch, so every kind maps a Country to whatever the
     * CountryItemMapper returns.
     */
    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            default: {
                CountryItemMapper mapper = (CountryItemMapper) this.target;
                Country country = (Country) o;
                return mapper.apply(country);
            }
        }
    }

    /**
     * Reads no kind, so the target must be a LoginActivity. Every result reaches its view model: a
     * sign-in event for RESULT_OK and a cancel call for any other code.
     */
    @Override
    public void onActivityResult(Object o) {
        LoginActivity activity = (LoginActivity) this.target;
        ActivityResult activityResult = (ActivityResult) o;
        // -1 is Activity.RESULT_OK. RESULT_CANCELED and any custom result code take the cancel
        // branch.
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
            // Only the status is logged, not the account.
            String message = new StringBuilder("login result: ").append(result.getStatus()).toString();
            Timber.w(message, new Object[0]);
            activity.getViewModel().onGoogleSignInResult(new GoogleSignInEvent(result));
        } else {
            activity.getViewModel().onGoogleSignInCanceled();
        }
    }

    /**
     * Reads no kind and ignores the selected flag, so a deselect also sets the date. It replaces
     * only the date and keeps the time of day already chosen.
     */
    @Override
    public void onDateSelected(MaterialCalendarView view, CalendarDay day, boolean selected) {
        DateTimePickerDialogFragment fragment = (DateTimePickerDialogFragment) this.target;
        // CalendarDay months are treated as zero-based here: month 0 plus one gives January, which
        // LocalDate.of accepts in its 1 to 12 range.
        fragment.vm.setSelectedDateTime(LocalDateTime.of(LocalDate.of(day.getYear(), day.getMonth() + 1, day.getDay()),
                fragment.vm.getSelectedDateTime().toLocalTime()));
    }

    /**
     * Single source. Kind 10 lets the location repository signal the emitter; any other kind loads
     * subscription details through the billing manager.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (this.kind) {
            case 10:
                ((LocationRepositoryImpl) this.target).requestLocation(emitter);
                return;
            default: {
                BillingManager manager = (BillingManager) this.target;
                BillingProcessor processor = manager.getBillingProcessor();
                // With no billing processor, this branch makes no call on the emitter.
                if (processor != null) {
                    BillingProcessor current;
                    // Reads the processor again and lists the owned subscriptions, using an empty
                    // list if the processor is null by then. The copied list goes to the async
                    // query, and SkuDetailsListener receives the result together with the emitter
                    // and manager.
                    processor.getSubscriptionListingDetailsAsync(new ArrayList<>((current = manager.getBillingProcessor()) != null ? current.listOwnedSubscriptions() : new ArrayList()),
                            new SkuDetailsListener(emitter, manager));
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

    /**
     * Kind 12 passes the reselect to the fragment in R.id.content when it implements
     * ReselectableFragment. Any other kind scrolls RouteActivity's results list back to the first
     * item.
     */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
        switch (this.kind) {
            case 12: {
                FragmentActivity activity = (MainActivity) this.target;
                Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
                // A fragment of another type, or no fragment at all, makes the reselect do
                // nothing.
                if (fragment instanceof ReselectableFragment) {
                    ((ReselectableFragment) fragment).onReselected();
                }
                return;
            }
            default: {
                RouteActivity activity = (RouteActivity) this.target;
                activity.getBinding().resultsList.smoothScrollToPosition(0);
                return;
            }
        }
    }

    /**
     * Reads no kind and ignores which item was clicked, so any click on a menu wired to this
     * instance logs out.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Kind 11: the drawer header's menu, whose one item logs the user out.
        BansNavigationView view = (BansNavigationView) this.target;
        view.userManager.logout();
        return true;
    }

    /**
     * Kind 0 hands the failure to ReportBanRequest along with its CompletableSubject. Kind 1
     * replaces the exception with LocationNotAvailableException, so the original cause is not
     * passed on. Kind 2 forwards to an optional fetch listener.
     */
    @Override
    public void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                ReportBanRequest.onReportFailed((CompletableSubject) this.target, exception);
                return;
            case 1: {
                SingleEmitter emitter = (SingleEmitter) this.target;
                emitter.onError(new LocationException.LocationNotAvailableException());
                return;
            }
            case 2: {
                RemoteConfigFetcher.FetchCallback listener = (RemoteConfigFetcher.FetchCallback) this.target;
                if (listener != null) {
                    listener.onError(exception);
                }
                return;
            }
            default: {
                MaybeEmitter emitter = (MaybeEmitter) this.target;
                emitter.onError(exception);
                emitter.onComplete();
                return;
            }
        }
    }

    /**
     * Kind 0 goes through ReportBanRequest, kind 1 invokes the function with the result and
     * discards its return value, and every other kind resolves the Maybe emitter.
     */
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

    /**
     * RxJava Action run on completion. Kinds 0 to 8 each wrap up one operation; any other kind
     * does nothing.
     */
    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                BansUpdateService service = (BansUpdateService) this.target;
                StringStateHolder notifier = service.bansUpdateNotifier;
                notifier.events.emit("bans-update-ended");
                // The end event is emitted before stopSelf, so it goes out even though the service
                // stops right after.
                service.stopSelf();
                return;
            }
            case 1: {
                BansViewModel viewModel = (BansViewModel) this.target;
                // The index picks the property descriptor passed to the delegate: 1 here for
                // BansViewModel, 0 below for CountriesViewModel. Each index must match the
                // position of refreshing in that class's array.
                viewModel.refreshing.setValue(viewModel, BansViewModel.delegatedProperties[1], Boolean.FALSE);
                return;
            }
            case 2: {
                CountriesViewModel viewModel = (CountriesViewModel) this.target;
                viewModel.refreshing.setValue(viewModel, CountriesViewModel.delegatedProperties[0], Boolean.FALSE);
                return;
            }
            case 3: {
                RouteActivity activity = (RouteActivity) this.target;
                // Restores the saved scroll position first, then sets the stored value to -1.
                activity.getBinding().resultsList.scrollToPosition(activity.getScrollPosition());
                activity.setScrollPosition(-1);
                return;
            }
            case 4: {
                RouteRepository helper = (RouteRepository) this.target;
                helper.setPendingSearch(null);
                return;
            }
            case 5: {
                SearchViewModel viewModel = (SearchViewModel) this.target;
                viewModel.setLoading(false);
                return;
            }
            case 6: {
                TermsManager manager = (TermsManager) this.target;
                // Pushes true straight into the terms subject. Kind 7 instead uses LiveData
                // postValue, which may be called from a background thread and delivers on the main
                // thread.
                manager.getTermsAccepted().onNext(Boolean.TRUE);
                return;
            }
            case 7: {
                TermsViewModel viewModel = (TermsViewModel) this.target;
                viewModel.getTermsAccepted().postValue(Boolean.TRUE);
                viewModel.getLoading().postValue(Boolean.FALSE);
                return;
            }
            case 8: {
                LoginViewModel viewModel = (LoginViewModel) this.target;
                // Kind 8 hands completion of the login flow to the view model.
                viewModel.finishLogin();
                return;
            }
        }
    }

}
