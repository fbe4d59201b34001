/*
 * Abstract data-binding base that holds the sixteen views of the promotion layout as final fields,
 * plus two variable fields that a concrete subclass fills and binds. The constructor passes the
 * binding component, root and local field count on to ViewDataBinding and stores each view exactly
 * as given. inflate hands the layout id to DataBindingUtil, which creates the concrete subclass
 * registered for that layout. How the view model reaches the views is left to the subclass's
 * setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.promo.premium.viewmodel.PromotionViewModel;

import app.promo.dialog.PromotionDialogListener;

/**
 * Base for the fragment_promotion layout: the promotion dialog's texts, images and buttons, the
 * view model that fills them and the dialog listener its owner hands in.
 */
public abstract class PromotionBaseBinding extends ViewDataBinding {

    public final TextView firstBenefitView;
    public final TextView secondBenefitView;
    public final TextView thirdBenefitView;
    public final ImageView closeButton;
    public final TextView imageTextView;
    public final ImageView logoView;
    public final TextView promotionNowView;
    public final TextView buyButton;
    public final TextView oldPriceView;
    public final TextView subscriptionView;
    public final TextView paymentDescriptionView;
    public final TextView footerView;
    public final TextView timerView;
    public final ImageView premiumImage;
    public final LinearLayout titleView;
    public final View view2;

    /**
     * Stays null until something assigns it; nothing in this class reads it, so any use of it
     * belongs to the subclass's binding code.
     */
    public PromotionViewModel viewModel;
    /**
     * There is no abstract setter for it here, unlike viewModel, so the owner assigns this field
     * directly.
     */
    public PromotionDialogListener listener;

    /**
     * localFieldCount is the number of observable objects the subclass watches, and it goes
     * unchanged to ViewDataBinding. The views arrive already found in the inflated layout and are
     * kept without checks.
     */
    public PromotionBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView firstBenefitView,
                                TextView secondBenefitView, TextView thirdBenefitView, ImageView closeButton,
                                TextView imageTextView, ImageView logoView, TextView promotionNowView, TextView buyButton,
                                TextView oldPriceView, TextView subscriptionView, TextView paymentDescriptionView,
                                TextView footerView, TextView timerView, ImageView premiumImage, LinearLayout titleView,
                                View view2) {
        super(bindingComponent, root, localFieldCount);
        this.firstBenefitView = firstBenefitView;
        this.secondBenefitView = secondBenefitView;
        this.thirdBenefitView = thirdBenefitView;
        this.closeButton = closeButton;
        this.imageTextView = imageTextView;
        this.logoView = logoView;
        this.promotionNowView = promotionNowView;
        this.buyButton = buyButton;
        this.oldPriceView = oldPriceView;
        this.subscriptionView = subscriptionView;
        this.paymentDescriptionView = paymentDescriptionView;
        this.footerView = footerView;
        this.timerView = timerView;
        this.premiumImage = premiumImage;
        this.titleView = titleView;
        this.view2 = view2;
    }

    public abstract void setViewModel(@Nullable PromotionViewModel viewModel);

    /**
     * With attachToRoot false the new view is not added to root, and root only supplies layout
     * params; this is standard LayoutInflater behaviour. The generic result is cast to
     * PromotionBaseBinding, so a mismatched binding class for this layout fails with a
     * ClassCastException here.
     */
    public static PromotionBaseBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_promotion, root, attachToRoot);
    }
}
