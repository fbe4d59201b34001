/*
 * Injects a CalendarActivity in three stages. After the seven base fields from AppComponent
 * providers, it builds a CalendarView from four drawable-backed backgrounds loaded through the
 * component's context. It then builds a CalendarViewModel from that view, the captured activity,
 * the gsonProvider and apiProvider values, and a CalendarState read from the starting intent. Each
 * resource step re-reads the context provider and re-checks the module and that context for null.
 * A missing CALENDAR_DATA extra aborts injection with an IllegalArgumentException after the base
 * fields are already set.
 */
package app.di;

import android.app.Activity;
import android.content.Context;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.calendar.view.CalendarActivity;

import java.util.Objects;

import backgrounds.DayBackground;
import backgrounds.OvalBackground;
import app.calendar.CalendarState;
import app.calendar.CalendarViewModel;
import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;
import app.functions.ViewUtils;
import app.premium.PremiumState;
import androidx.core.content.ContextCompat;
import settings.BanSettingsRepository;
import modules.TableDefaults;
import app.user.UserManager;
import views.CalendarView;

public final class CalendarActivityInjector implements AndroidInjector<CalendarActivity> {
    public final AppComponent component;

    public final TableDefaults module;

    public final CalendarActivity activity;

    public CalendarActivityInjector(
            AppComponent component,
            TableDefaults module,
            CalendarActivity activity,
            ViewUtils svc) {

        super();

        this.component = component;
        this.module = module;
        this.activity = activity;
    }

    @Override
    public void inject(CalendarActivity instance) {

        instance.fragmentInjector = this.component.androidInjector();
        instance.premiumManager = this.component.apiProvider.get();
        instance.userManager = this.component.gsonProvider.get();
        instance.billingManager = this.component.billingManagerProvider.get();
        instance.appUpdateManager = new BanSettingsRepository(this.component.context.get(), this.component.gsonProvider.get());
        instance.adsUtils = this.component.prefsProvider.get();
        instance.limitManager = this.component.freemiumManagerProvider.get();

        final TableDefaults module = this.module;
        final Context leftContext = this.component.context.get();

        Objects.requireNonNull(module);

        Intrinsics.checkNotNull(leftContext, "context");

        // Each background wraps the drawable that ContextCompat.getDrawable returns for one
        // resource. The left, middle and right day backgrounds and the oval are all loaded the
        // same way.
        final DayBackground leftDayBackground = new DayBackground(ContextCompat.getDrawable(leftContext, R.drawable.left_day_background_selector));

        final TableDefaults module2 = this.module;
        final Context dayContext = this.component.context.get();

        Objects.requireNonNull(module2);

        Intrinsics.checkNotNull(dayContext, "context");

        final DayBackground dayBackground = new DayBackground(ContextCompat.getDrawable(dayContext, R.drawable.day_background_selector));

        final TableDefaults module3 = this.module;
        final Context rightContext = this.component.context.get();

        Objects.requireNonNull(module3);

        Intrinsics.checkNotNull(rightContext, "context");

        final DayBackground rightDayBackground = new DayBackground(ContextCompat.getDrawable(rightContext, R.drawable.right_day_background_selector));

        final TableDefaults module4 = this.module;
        final Context ovalContext = this.component.context.get();

        Objects.requireNonNull(module4);

        Intrinsics.checkNotNull(ovalContext, "context");

        final OvalBackground ovalBackground = new OvalBackground(ContextCompat.getDrawable(ovalContext, R.drawable.oval_red_stroke_background));

        // The constructor order is left, middle and right day background, then the oval. Swapping
        // two DayBackground arguments would still compile but attach the wrong drawables.
        final CalendarView calendarView = new CalendarView(leftDayBackground, dayBackground, rightDayBackground, ovalBackground);

        final TableDefaults module5 = this.module;
        final CalendarActivity calendarActivity = this.activity;

        Objects.requireNonNull(module5);

        Intrinsics.checkNotNull(calendarActivity, "calendarActivity");
        // These two values are fetched again, separately from the base fields above, so the view
        // model gets whatever the providers return at this point.
        UserManager userManager2 = this.component.gsonProvider.get();
        PremiumState premiumState = this.component.apiProvider.get();

        TableDefaults module6 = this.module;
        // The same captured activity is read again as a plain Activity, only to reach its intent.
        Activity calendarActivity2 = this.activity;

        Objects.requireNonNull(module6);

        Intrinsics.checkNotNull(calendarActivity2, "calendarActivity");

        // Example: starting the activity without a CALENDAR_DATA extra makes getParcelableExtra
        // return null, and the check below then throws.
        final CalendarState calendarState = calendarActivity2.getIntent().getParcelableExtra("CALENDAR_DATA");

        if (calendarState == null) {

            // The exception leaves calendarViewModel unset, while the base fields above are
            // already assigned.
            throw new IllegalArgumentException();
        }

        final CalendarViewModel calendarViewModel = new CalendarViewModel(calendarView, calendarActivity, userManager2, premiumState, calendarState);

        instance.calendarViewModel = calendarViewModel;
    }
}
