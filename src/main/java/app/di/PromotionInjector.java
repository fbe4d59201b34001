/*
 * Injects a PromotionDialogFragment with a view model built from the promotion stored in that
 * fragment's arguments, plus billing and user managers. getPromotion reads the fragment captured
 * at construction and throws when its arguments hold no promotion. Because getPromotion runs first
 * in inject, a missing promotion means no field is set.
 */
package app.di;

import modules.TableDefaults;

import android.os.Bundle;

import com.fendelio.s.eltelio.promo.premium.viewmodel.PromotionViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.promo.dialog.PromotionDialogData;
import app.promo.dialog.PromotionDialogFragment;

public final class PromotionInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public final TableDefaults module;

    public final PromotionDialogFragment fragment;

    @Override
    public void inject(Object object) {
        PromotionDialogFragment promotionDialogFragment = (PromotionDialogFragment) object;
        // Runs before any assignment, so a missing promotion leaves the fragment untouched.
        PromotionDialogData promotionDialogData = getPromotion();
        TableDefaults promotionDialogModule = module;
        PromotionDialogFragment boundFragment = fragment;
        Objects.requireNonNull(promotionDialogModule);
        Intrinsics.checkNotNullParameter(boundFragment, "fragment");
        // The view model gets the bound fragment from construction and the user provider's current
        // value.
        promotionDialogFragment.viewModel = new PromotionViewModel(promotionDialogData, boundFragment, appComponent.userProvider.get());

        promotionDialogFragment.billingManager = appComponent.billingManagerProvider.get();
        promotionDialogFragment.userManager = appComponent.gsonProvider.get();


        // Reads the arguments a second time rather than reusing promotionDialogData above.
        promotionDialogFragment.fragmentData = getPromotion();
    }

    /**
     * Looks up the promotion in the bound fragment's arguments under "promotion_key". Missing
     * arguments and a missing key end the same way.
     */
    public final PromotionDialogData getPromotion() {
        TableDefaults promotionDialogModule = module;
        PromotionDialogFragment promotionDialogFragment = fragment;
        Objects.requireNonNull(promotionDialogModule);
        Intrinsics.checkNotNullParameter(promotionDialogFragment, "fragment");
        Bundle bundle = promotionDialogFragment.getArguments();
        // getArguments may return null; in that case this yields null instead of calling into the
        // bundle.
        PromotionDialogData promotionDialogData = bundle != null ? (PromotionDialogData) bundle.getParcelable("promotion_key") : null;
        if (promotionDialogData != null) {
            return promotionDialogData;
        }
        // Reached for both a null bundle and an absent key.
        throw new IllegalArgumentException();
    }

    public PromotionInjector(AppComponent appComponent, TableDefaults promotionDialogModule, PromotionDialogFragment promotionDialogFragment, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
        this.module = promotionDialogModule;
        this.fragment = promotionDialogFragment;
    }
}
