/*
 * Binds the premium purchase screen. Three views send clicks to a presenter, and a subscriptions
 * view receives a subscription selection view model. The selection model is registered for
 * property callbacks under local field 0 and marks bit 0x1. The presenter is only stored and marks
 * 0x2, because clicks read it when they happen. A full rebind (0x4), which the constructor
 * requests, wires the three listeners and applies fixed texts, drawables and colors; later passes
 * only push a new selection model into the subscriptions view.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.BindingAdapters;
import callback.ClickHandler;
import premiumdialog.PremiumBuyViewModel;
import app.premium2.SubscriptionSelectionViewModel;
import app.functions.DrawableUtils;
import com.fendelio.s.eltelio.common.views.RecyclerCoverFlow;
import com.fendelio.s.eltelio.premium.buy.views.SubscriptionsView;

public class PremiumBuyBinding2 extends PremiumBuyBinding implements ClickHandler.ClickCallback {

    /**
     * Only three views are found by id; slots 1 to 4 are found by their binding tags.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.fendelio.s.eltelio.R.id.title, 5);
        viewIds.put(com.fendelio.s.eltelio.R.id.product_name, 6);
        viewIds.put(com.fendelio.s.eltelio.R.id.pager, 7);
    }

    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener thirdClickListener;

    public PremiumBuyBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four tagged views and the three id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private PremiumBuyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (RecyclerCoverFlow) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (SubscriptionsView) bindings[3]
                , (TextView) bindings[5]
        );
        this.buyButton.setTag(null);
        this.restoreButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.subscriptionsView.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickHandler(this, 1);
        secondClickListener = new ClickHandler(this, 2);
        thirdClickListener = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVm(@Nullable SubscriptionSelectionViewModel Vm) {
        // Registering under field 0 sends the model's property callbacks to onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subsViewModel);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable PremiumBuyViewModel Presenter) {
        // The presenter is not registered for callbacks, and no step in executeBindings tests 0x2,
        // so setting it rebinds no view; the next click simply uses it.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((SubscriptionSelectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(SubscriptionSelectionViewModel Vm, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The wiring in executeBindings ties id 1 to the restore button, id 2 to the subtitle view
        // and id 3 to the buy button. With a null presenter, every click does nothing.
        switch(sourceId) {
            case 1: {
                PremiumBuyViewModel presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.listener.onLogInClick();
                }
                break;
            }
            case 2: {
                PremiumBuyViewModel presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.listener.onRestoreClick();
                }
                break;
            }
            case 3: {
                PremiumBuyViewModel presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.listener.onBuyClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionSelectionViewModel vm = mVm;

        // Runs only on a full rebind, so the listeners and the fixed styling are set once and then
        // left alone.
        if ((dirtyFlags & 0x4L) != 0) {
            this.buyButton.setOnClickListener(thirdClickListener);
            this.restoreButton.setOnClickListener(firstClickListener);
            this.subtitleView.setOnClickListener(secondClickListener);
            // Shows the "more" string with a small info icon in the subtitle view, tinted with the
            // white color resource.
            BindingAdapters.setTextWithIcon(this.subtitleView, this.subtitleView.getResources().getString(com.fendelio.s.eltelio.R.string.more), DrawableUtils.getDrawable(this.subtitleView.getContext(), com.fendelio.s.eltelio.R.drawable.ic_info_small), getColorFromResource(this.subtitleView, com.fendelio.s.eltelio.R.color.white));
            this.subscriptionsView.setAccentBackground(DrawableUtils.getDrawable(this.subscriptionsView.getContext(), com.fendelio.s.eltelio.R.drawable.benefits_platinum_item_selected));
            this.subscriptionsView.setAccentColor(getColorFromResource(this.subscriptionsView, com.fendelio.s.eltelio.R.color.colorPrimaryDark));
            this.subscriptionsView.setAccentPromotionColor(getColorFromResource(this.subscriptionsView, com.fendelio.s.eltelio.R.color.benefits_item_selected));
            this.subscriptionsView.setAccentPromotionBackground(DrawableUtils.getDrawable(this.subscriptionsView.getContext(), com.fendelio.s.eltelio.R.drawable.benefits_item_selected));
            this.subscriptionsView.setPrimaryBackgroundColor(getColorFromResource(this.subscriptionsView, com.fendelio.s.eltelio.R.color.platinum_benefits_background));
        }
        // 0x5 means a new model or a full rebind; a null model is passed on as null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.subscriptionsView.setVm(vm);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm
        0x2L: presenter
        0x4L: full rebind
    */
}
