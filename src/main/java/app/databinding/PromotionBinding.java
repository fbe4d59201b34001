package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.functions.DrawableUtils;
import app.functions.ViewUtils;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.promo.premium.model.PremiumType;
import com.fendelio.s.eltelio.promo.premium.model.Promotion;
import com.fendelio.s.eltelio.promo.premium.viewmodel.PromotionViewModel;

import adapters.BindingAdapters;
import analytics.AnalyticsLogger;
import callback.ClickHandler;
import androidx.core.text.HtmlCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.LinkedHashMap;
import java.util.Locale;

public class PromotionBinding extends PromotionBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Slots 18 and 19 are found by id. Slots 0 to 17 come from tagged views, giving the array size
     * 20 used below.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.title_view, 18);
        VIEW_IDS.put(R.id.view2, 19);
    }

    public final TextView appNameView;
    public final TextView priceLabel;
    public final TextView planLabel;
    public final android.view.View.OnClickListener buyClickListener;
    public final android.view.View.OnClickListener closeClickListener;
    /**
     * Bits 0x1 and 0x2 mean the timer or promotion LiveData changed, 0x4 that the view model was
     * replaced, and 0x8 full invalidation. Higher bits are set only inside executeBindings and
     * mark which branch of a later ternary needs evaluating.
     */
    public long dirtyFlags = -1;

    public PromotionBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 20, null, VIEW_IDS));
    }

    private PromotionBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Local field count 2 covers the two LiveData slots: 0 for the timer and 1 for the
        // promotion.
        super(_bindingComponent, _root, 2,
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (ImageView) bindings[1],
                (TextView) bindings[7],
                (ImageView) bindings[2],
                (TextView) bindings[10],
                (TextView) bindings[17],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (ImageView) bindings[3],
                (LinearLayout) bindings[18],
                (View) bindings[19]
        );
        this.firstBenefitView.setTag(null);
        this.secondBenefitView.setTag(null);
        this.thirdBenefitView.setTag(null);
        this.closeButton.setTag(null);
        this.imageTextView.setTag(null);
        this.logoView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slots 4, 5 and 6 are kept here; all other views are passed to the base class.
        this.appNameView = (TextView) bindings[4];
        this.appNameView.setTag(null);
        this.priceLabel = (TextView) bindings[5];
        this.priceLabel.setTag(null);
        this.planLabel = (TextView) bindings[6];
        this.planLabel.setTag(null);
        this.promotionNowView.setTag(null);
        this.buyButton.setTag(null);
        this.oldPriceView.setTag(null);
        this.subscriptionView.setTag(null);
        this.paymentDescriptionView.setTag(null);
        this.footerView.setTag(null);
        this.timerView.setTag(null);
        this.premiumImage.setTag(null);
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source ids 2 and 1 select the buy and close branches in onCallbackClick.
        this.buyClickListener = new ClickHandler(this, 2);
        this.closeClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field ids must match the slots given to updateLiveDataRegistration in
                // executeBindings, or these unchecked casts receive the wrong LiveData.
                return onChangeVmTimer((LiveData<String>) object, fieldId);
            case 1:
                return onChangeVmPromotion((LiveData<Promotion>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmTimer(LiveData<String> liveData, int fieldId) {
        // Only fieldId 0 marks the timer dirty; any other id returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmPromotion(LiveData<Promotion> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PromotionViewModel promotionViewModel) {
        this.viewModel = promotionViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        PromotionViewModel promotionViewModel;

        switch (sourceId) {
            case 1: {
                promotionViewModel = this.viewModel;

                boolean hasViewModel = false;
                if (promotionViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    promotionViewModel.promotionProvider.close();
                }
                break;
            }

            case 2: {
                promotionViewModel = this.viewModel;

                boolean hasViewModel = false;
                if (promotionViewModel != null) {
                    hasViewModel = true;
                }
                if (hasViewModel) {
                    // The buy event name ends with the selected promotion's premium type. It is
                    // logged with the default locale's country and language before the purchase
                    // starts.
                    String eventName = "click_promotion_buy_sub_type_"
                            + promotionViewModel.promotionState.selectedPromotion.getPremiumType();
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    String country = Locale.getDefault().getCountry();
                    params.put("country", country);
                    String language = Locale.getDefault().getLanguage();
                    params.put("language", language);
                    AnalyticsLogger.logEvent(eventName, params, null);
                    promotionViewModel.promotionProvider.purchase(
                            promotionViewModel.promotionState.selectedPromotion.getPromotionSku());
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every expression in this pass sees the same view model.
        PromotionViewModel promotionViewModel = this.viewModel;

        String smallCode = null;
        String smallCodeText = null;
        String mediumCode = null;
        String largeCode = null;
        String promotionText = null;
        String paymentText = null;
        String advText = null;
        boolean hasSmallCode = false;
        boolean hasMediumCode = false;
        boolean hasLargeCode = false;
        String timerText = null;
        PremiumType premiumType = null;
        boolean isPremium = false;
        boolean isGold = false;
        boolean isNotPremium = false;
        String premiumName = null;
        int planColor = 0;
        int priceColor = 0;
        int footerColor = 0;
        // 0xf is any source bit: timer, promotion, view model or full invalidation.
        if ((flags & 0xfL) != 0) {
            // 0xc is a view model change or full invalidation. These plain fields are re-read only
            // then.
            if ((flags & 0xcL) != 0) {
                String promotionTitle = null;
                String oldPrice = null;
                if (promotionViewModel != null) {
                    smallCode = promotionViewModel.promotionCode1;
                    promotionTitle = promotionViewModel.promotionTitle;
                    // The image field is bound as text to imageTextView.
                    smallCodeText = promotionViewModel.promotionImage;
                    mediumCode = promotionViewModel.promotionCode3;
                    largeCode = promotionViewModel.promotionCode2;
                    // The subtitle fills both the payment description and the old-price string.
                    oldPrice = promotionViewModel.promotionSubtitle;
                }
                // A benefit view is shown only when its text is non-null. Code2 goes to the second
                // benefit view and code3 to the third.
                hasSmallCode = smallCode != null;
                promotionText = String.format(this.promotionNowView.getResources().getString(R.string.promotion_now), promotionTitle);
                hasMediumCode = mediumCode != null;
                hasLargeCode = largeCode != null;
                paymentText = String.format(this.paymentDescriptionView.getResources().getString(R.string.promotion_payment_description), oldPrice);
                advText = String.format(this.oldPriceView.getResources().getString(R.string.promotion_old_price), oldPrice);
            }
            // 0xd skips promotion-only changes, so a timer tick never recomputes the promotion
            // styling.
            if ((flags & 0xdL) != 0) {
                LiveData<String> timerLive = promotionViewModel != null ? promotionViewModel.timeTextLiveData : null;
                // Registration follows the current view model's LiveData, so one that was replaced
                // stops driving this binding.
                updateLiveDataRegistration(0, timerLive);
                // getValue may be null before the first value is set, and the timer text is then
                // set to null.
                timerText = timerLive != null ? timerLive.getValue() : null;
            }
            if ((flags & 0xeL) != 0) {
                LiveData<Promotion> promotionLive = promotionViewModel != null ? promotionViewModel.promotion : null;
                updateLiveDataRegistration(1, promotionLive);
                Promotion promotion = promotionLive != null ? promotionLive.getValue() : null;
                // A null promotion gives a null type, which is neither premium nor gold, so every
                // non-premium branch is taken.
                premiumType = promotion != null ? promotion.getPremiumType() : null;
                isPremium = premiumType == PremiumType.PREMIUM;
                isGold = premiumType == PremiumType.GOLD;
                isNotPremium = premiumType != PremiumType.PREMIUM;
                // Mark which dependent expressions below have to be evaluated
                if ((flags & 0xeL) != 0) {
                    if (isPremium) {
                        // Each bit picks the side of a later isPremium ternary that needs
                        // computing. For example, 0x4000 on the non-premium side makes the first
                        // benefit's gold-or-eco colour computed below.
                        flags = flags | 0x20L | 0x200L | 0x8000L | 0x200000L | 0x8000000L | 0x20000000L | 0x80000000L
                                | 0x8000000000L;
                    } else {
                        flags = flags | 0x10L | 0x100L | 0x4000L | 0x100000L | 0x4000000L | 0x10000000L | 0x40000000L
                                | 0x4000000000L;
                    }
                }
                if ((flags & 0x40000L) != 0) {
                    flags |= isPremium ? 0x800000000L : 0x400000000L;
                }
                if ((flags & 0xeL) != 0) {
                    // In the non-gold branch, 0x40, 0x40000 and 0x400000 request the plus-or-none
                    // label drawables and the default logo.
                    if (isGold) {
                        flags = flags | 0x80L | 0x80000L | 0x800000L;
                    } else {
                        flags = flags | 0x40L | 0x40000L | 0x400000L;
                    }
                }
                // Each of these picks the gold or eco variant for a view whose non-premium colour
                // was requested above.
                if ((flags & 0x4000L) != 0) {
                    flags |= isGold ? 0x800L : 0x400L;
                }
                if ((flags & 0x10L) != 0) {
                    flags |= isGold ? 0x2000L : 0x1000L;
                }
                if ((flags & 0x4000000000L) != 0) {
                    flags |= isGold ? 0x20000L : 0x10000L;
                }
                if ((flags & 0x40000000L) != 0) {
                    flags |= isGold ? 0x2000000L : 0x1000000L;
                }
                if ((flags & 0x100L) != 0) {
                    flags |= isGold ? 0x20000000000L : 0x10000000000L;
                }
                premiumName = premiumType != null ? premiumType.name() : null;
                // Premium uses the promotion text colour on both labels; every other type,
                // including null, uses white.
                planColor = isPremium ? ViewDataBinding.getColorFromResource(this.planLabel, R.color.promotion_text_color) : ViewDataBinding.getColorFromResource(this.planLabel, R.color.white);
                priceColor = isPremium ? ViewDataBinding.getColorFromResource(this.priceLabel, R.color.promotion_text_color) : ViewDataBinding.getColorFromResource(this.priceLabel, R.color.white);
                footerColor = isPremium ? ViewDataBinding.getColorFromResource(this.footerView, R.color.promotion_grey_text) : ViewDataBinding.getColorFromResource(this.footerView, R.color.colorPrimaryDarker);
            }
        }
        // The default colours stay 0 unless their bit was set. That only happens when isPremium is
        // false, so the ternaries below never use a 0.
        int firstBenefitDefaultColor = 0;
        if ((flags & 0x4000L) != 0) {
            firstBenefitDefaultColor = isGold ? ViewDataBinding.getColorFromResource(this.firstBenefitView, R.color.benefits_item_selected) : ViewDataBinding.getColorFromResource(this.firstBenefitView, R.color.benefits_eco_background);
        }
        int secondBenefitDefaultColor = 0;
        if ((flags & 0x10L) != 0) {
            secondBenefitDefaultColor = isGold ? ViewDataBinding.getColorFromResource(this.secondBenefitView, R.color.benefits_item_selected) : ViewDataBinding.getColorFromResource(this.secondBenefitView, R.color.benefits_eco_background);
        }
        int subscriptionDefaultColor = 0;
        if ((flags & 0x4000000000L) != 0) {
            subscriptionDefaultColor = isGold ? ViewDataBinding.getColorFromResource(this.subscriptionView, R.color.benefits_item_selected) : ViewDataBinding.getColorFromResource(this.subscriptionView, R.color.benefits_eco_background);
        }
        int buyButtonDefaultColor = 0;
        if ((flags & 0x40000000L) != 0) {
            buyButtonDefaultColor = isGold ? ViewDataBinding.getColorFromResource(this.buyButton, R.color.benefits_item_selected) : ViewDataBinding.getColorFromResource(this.buyButton, R.color.benefits_eco_background);
        }
        Drawable priceLabelPlusDrawable = null;
        Drawable planLabelPlusDrawable = null;
        // 0x400040 is set when either label needs its non-gold drawable.
        if ((flags & 0x400040L) != 0) {
            boolean isPlus = premiumType == PremiumType.PLUS;
            if ((flags & 0x40L) != 0) {
                flags |= isPlus ? 0x200000000L : 0x100000000L;
            }
            if ((flags & 0x400000L) != 0) {
                flags |= isPlus ? 0x2000000000L : 0x1000000000L;
            }
            if ((flags & 0x40L) != 0) {
                // A type other than plus or gold leaves the drawable null, so setBackground below
                // clears the label background.
                if (isPlus)
                    priceLabelPlusDrawable = DrawableUtils.getDrawable(this.priceLabel.getContext(), R.drawable.rectangle_rounded_plus);
            }
            if ((flags & 0x400000L) != 0) {
                if (isPlus)
                    planLabelPlusDrawable = DrawableUtils.getDrawable(this.planLabel.getContext(), R.drawable.rectangle_rounded_plus);
            }
        }
        Drawable defaultLogoDrawable = null;
        // Platinum for premium, green otherwise. The logo is hidden for premium at the visibility
        // call below.
        if ((flags & 0x40000L) != 0)
            defaultLogoDrawable = DrawableUtils.getDrawable(this.logoView.getContext(), isPremium ? R.drawable.platinum_logo : R.drawable.logo_green);
        int thirdBenefitDefaultColor = 0;
        if ((flags & 0x100L) != 0) {
            thirdBenefitDefaultColor = isGold ? ViewDataBinding.getColorFromResource(this.thirdBenefitView, R.color.benefits_item_selected) : ViewDataBinding.getColorFromResource(this.thirdBenefitView, R.color.benefits_eco_background);
        }
        int firstBenefitColor = 0;
        int secondBenefitColor = 0;
        int thirdBenefitColor = 0;
        int buyButtonColor = 0;
        int subscriptionColor = 0;
        Drawable priceLabelDrawable = null;
        Drawable planLabelDrawable = null;
        Drawable logoDrawable = null;
        // Premium uses colorPrimaryDark for benefits, button and subscription, and other types use
        // the gold or eco default. Gold drawables override the label and logo choices.
        if ((flags & 0xeL) != 0) {
            secondBenefitColor = isPremium ? ViewDataBinding.getColorFromResource(this.secondBenefitView, R.color.colorPrimaryDark) : secondBenefitDefaultColor;
            priceLabelDrawable = isGold ? DrawableUtils.getDrawable(this.priceLabel.getContext(), R.drawable.rectangle_rounded_gold) : priceLabelPlusDrawable;
            thirdBenefitColor = isPremium ? ViewDataBinding.getColorFromResource(this.thirdBenefitView, R.color.colorPrimaryDark) : thirdBenefitDefaultColor;
            firstBenefitColor = isPremium ? ViewDataBinding.getColorFromResource(this.firstBenefitView, R.color.colorPrimaryDark) : firstBenefitDefaultColor;
            logoDrawable = isGold ? DrawableUtils.getDrawable(this.logoView.getContext(), R.drawable.bans_gold) : defaultLogoDrawable;
            planLabelDrawable = isGold ? DrawableUtils.getDrawable(this.planLabel.getContext(), R.drawable.rectangle_rounded_gold) : planLabelPlusDrawable;
            buyButtonColor = isPremium ? ViewDataBinding.getColorFromResource(this.buyButton, R.color.colorPrimaryDark) : buyButtonDefaultColor;
            subscriptionColor = isPremium ? ViewDataBinding.getColorFromResource(this.subscriptionView, R.color.colorPrimaryDark) : subscriptionDefaultColor;
        }
        if ((flags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.firstBenefitView, smallCode);
            this.firstBenefitView.setVisibility(ViewUtils.toVisibility(hasSmallCode));
            TextViewBindingAdapter.setText(this.secondBenefitView, largeCode);
            this.secondBenefitView.setVisibility(ViewUtils.toVisibility(hasLargeCode));
            TextViewBindingAdapter.setText(this.thirdBenefitView, mediumCode);
            this.thirdBenefitView.setVisibility(ViewUtils.toVisibility(hasMediumCode));
            TextViewBindingAdapter.setText(this.imageTextView, smallCodeText);
            TextViewBindingAdapter.setText(this.promotionNowView, promotionText);
            TextViewBindingAdapter.setText(this.oldPriceView, advText);
            TextViewBindingAdapter.setText(this.paymentDescriptionView, paymentText);
        }
        if ((flags & 0xeL) != 0) {
            BindingAdapters.setTintedDrawables(this.firstBenefitView, R.drawable.check_icon, 0, firstBenefitColor);
            BindingAdapters.setTintedDrawables(this.secondBenefitView, R.drawable.check_icon, 0, secondBenefitColor);
            BindingAdapters.setTintedDrawables(this.thirdBenefitView, R.drawable.check_icon, 0, thirdBenefitColor);
            // The logo and price label show only when not premium, and the plan label and premium
            // image only when premium. Exactly one of the two labels is visible.
            this.logoView.setVisibility(ViewUtils.toVisibility(isNotPremium));
            this.logoView.setImageDrawable(logoDrawable);
            this.priceLabel.setBackground(priceLabelDrawable);
            TextViewBindingAdapter.setText(this.priceLabel, premiumName);
            this.priceLabel.setTextColor(priceColor);
            this.priceLabel.setVisibility(ViewUtils.toVisibility(isNotPremium));
            this.planLabel.setBackground(planLabelDrawable);
            TextViewBindingAdapter.setText(this.planLabel, premiumName);
            this.planLabel.setTextColor(planColor);
            this.planLabel.setVisibility(ViewUtils.toVisibility(isPremium));
            // A new ColorDrawable replaces the button background on every promotion-related pass.
            this.buyButton.setBackground(new ColorDrawable(buyButtonColor));
            this.subscriptionView.setTextColor(subscriptionColor);
            this.footerView.setTextColor(footerColor);
            this.premiumImage.setVisibility(ViewUtils.toVisibility(isPremium));
        }
        // Only invalidateAll sets 0x8, so listeners and the app name are bound once per full
        // invalidation.
        if ((flags & 0x8L) != 0) {
            this.closeButton.setOnClickListener(this.closeClickListener);
            TextViewBindingAdapter.setText(this.appNameView, HtmlCompat.fromHtml(this.appNameView.getResources().getString(R.string.promotion_app_name), 0));
            this.buyButton.setOnClickListener(this.buyClickListener);
        }
        if ((flags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.timerView, timerText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside the 0xc, 0xd and 0xe masks, so a full invalidation recomputes every
            // expression.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
