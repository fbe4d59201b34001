/*
 * Binds the premium purchase layout to two models. The SubscriptionSelectionViewModel is observed
 * and passed to the subscriptions view, while the PremiumBuyViewModel is only read when the image,
 * the more text or the button is clicked. Three ClickHandler listeners carry source ids 1 to 3
 * back into onClick, which calls the matching action on the premium model. A full refresh installs
 * those listeners and the fixed icon, text and colors; later model changes only push the
 * subscription model to the subscriptions view again.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import callback.ClickHandler;
import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.common.views.RecyclerCoverFlow;
import com.fendelio.s.eltelio.premium.buy.views.SubscriptionsView;
import premiumdialog.PremiumBuyViewModel;
import app.premium2.SubscriptionSelectionViewModel;
import app.functions.DrawableUtils;

public class PremiumBuyBinding3 extends PremiumBuyBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Slots 5 to 7 are untagged views found by id; slots 0 to 4 are the root and the bound views.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bit 1 marks a new or changed subscription model, bit 2 a new premium model, and bit 4 a full
     * refresh.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener onImageClickListener;
    public final View.OnClickListener onMoreClickListener;
    public final View.OnClickListener onButtonClickListener;

    static {
        viewIds.put(R.id.title, 5);
        viewIds.put(R.id.product_name, 6);
        viewIds.put(R.id.pager, 7);
    }

    public PremiumBuyBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private PremiumBuyBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observer count 1 leaves slot 0 for the subscription model.
        super(bindingComponent, root, 1, (Button) bindings[4], (ImageView) bindings[1], (RecyclerCoverFlow) bindings[7], (TextView) bindings[2], (TextView) bindings[6], (SubscriptionsView) bindings[3], (TextView) bindings[5]);
        this.button.setTag(null);
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.moreText.setTag(null);
        this.subscriptionsView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 1, 2 and 3 route image, more text and button clicks into onClick.
        this.onImageClickListener = new ClickHandler(this, 1);
        this.onMoreClickListener = new ClickHandler(this, 2);
        this.onButtonClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override // app.databinding.PremiumBuyBaseBinding
    public void setSubscriptionModel(SubscriptionSelectionViewModel subscriptionSelectionViewModel) {
        // Moves observer slot 0 to the new model, so its change notifications arrive in
        // onFieldChange.
        updateRegistration(0, subscriptionSelectionViewModel);
        this.subscriptionModel = subscriptionSelectionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.subsViewModel);
        requestRebind();
    }

    @Override // app.databinding.PremiumBuyBaseBinding
    public void setPremiumViewModel(PremiumBuyViewModel premiumBuyViewModel) {
        // No observer is registered and no view reads this model, so bit 2 matches neither mask in
        // executeBindings. The value only matters when onClick runs.
        this.premiumViewModel = premiumBuyViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        SubscriptionSelectionViewModel model = (SubscriptionSelectionViewModel) object;
        // Only field id 0 from the subscription model triggers a rebind; any other field change is
        // ignored here.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // callback.ClickHandler.ClickCallback
    public final void onClick(int sourceId, View view) {
        // Each branch reads premiumViewModel at click time, so a click before a model is set does
        // nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    PremiumBuyViewModel model = this.premiumViewModel;
                    if (model != null) {
                        model.actions.onButtonClick();
                        return;
                    }
                    return;
                }
                return;
            }
            PremiumBuyViewModel model2 = this.premiumViewModel;
            if (model2 != null) {
                model2.actions.onMoreClick();
                return;
            }
            return;
        }
        PremiumBuyViewModel model3 = this.premiumViewModel;
        if (model3 != null) {
            model3.actions.onImageClick();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        SubscriptionSelectionViewModel model;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscriptionSelectionViewModel currentModel = this.subscriptionModel;
        // Mask 5 is bit 1 or bit 4. For example, dirty 1 after setSubscriptionModel skips the
        // fixed setup below and only calls setVm.
        if ((5 & dirty) != 0) {
            model = currentModel;
        } else {
            model = null;
        }
        // Only a full refresh installs the listeners, the more label with its info icon in white,
        // and the subscriptions view's accent background, accent color and primary background.
        if ((dirty & 4) != 0) {
            this.button.setOnClickListener(this.onButtonClickListener);
            this.imageView.setOnClickListener(this.onImageClickListener);
            this.moreText.setOnClickListener(this.onMoreClickListener);
            TextView textView = this.moreText;
            BindingAdapters.setTextWithIcon(textView, textView.getResources().getString(R.string.more), DrawableUtils.getDrawable(this.moreText.getContext(), R.drawable.ic_info_small), ViewDataBinding.getColorFromResource(this.moreText, R.color.white));
            SubscriptionsView subscriptionsView = this.subscriptionsView;
            subscriptionsView.setAccentBackground(DrawableUtils.getDrawable(subscriptionsView.getContext(), R.drawable.benefits_item_selected));
            SubscriptionsView subscriptionsView2 = this.subscriptionsView;
            subscriptionsView2.setAccentColor(ViewDataBinding.getColorFromResource(subscriptionsView2, R.color.benefits_item_selected));
            SubscriptionsView subscriptionsView3 = this.subscriptionsView;
            subscriptionsView3.setPrimaryBackgroundColor(ViewDataBinding.getColorFromResource(subscriptionsView3, R.color.benefits_background));
        }
        // setVm receives null when the model field is null.
        if ((dirty & 5) != 0) {
            this.subscriptionsView.setVm(model);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 alone. It matches both masks, so a full refresh reinstalls the fixed
            // setup and also pushes the model again.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
