/*
 * Binds the subscription purchase screen. It styles a "more" text and the subscriptions view,
 * passes the plan view model to the subscriptions view, and sends three click sources to actions
 * on the purchase view model. Each listener is a ClickHandler carrying a source id, which calls
 * onClick here; onClick reads purchaseModel at the moment of the click. The plan model is observed
 * in slot 0, while purchaseModel is only stored. Bit 0x4 wires listeners and fixed styling; 0x5
 * (plan set, plan changed or full rebind) pushes the plan.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.functions.DrawableUtils;
import callback.ClickHandler;
import com.fendelio.s.eltelio.R;
import premiumdialog.PremiumBuyViewModel;

public class PremiumBuyBindingImpl extends SubscriptionsBinding implements ClickHandler.ClickCallback {

    /**
     * Slots 5 to 7 are found by id. Slot 0 is the root and slots 1 to 4 come from the layout's
     * binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.fendelio.s.eltelio.R.id.title, 5);
        viewIdMap.put(R.id.product_name, 6);
        viewIdMap.put(R.id.pager, 7);
    }
    public final View.OnClickListener onBackClickListener;
    public final View.OnClickListener onInfoClickListener;
    public final View.OnClickListener onAccentClickListener;

    public PremiumBuyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private PremiumBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to view: 4 purchaseButton, 1 closeButton, 7 coverFlow, 2 titleText, 6 product name,
        // 3 subscriptionsView, 5 title.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (com.fendelio.s.eltelio.common.views.RecyclerCoverFlow) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (com.fendelio.s.eltelio.premium.buy.views.SubscriptionsView) bindings[3]
                , (android.widget.TextView) bindings[5]
        );
        this.purchaseButton.setTag(null);
        this.closeButton.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subscriptionsView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The integer given to each ClickHandler is the sourceId that onClick switches on:
        // onAccentClickListener 1, onBackClickListener 2, onInfoClickListener 3.
        onBackClickListener = new ClickHandler(this, 2);
        onInfoClickListener = new ClickHandler(this, 3);
        onAccentClickListener = new ClickHandler(this, 1);

        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x4 and the 0x5 checks in executeBindings, so listeners,
                // styling and the plan are all applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlanModel((app.premium2.SubscriptionSelectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlanModel(app.premium2.SubscriptionSelectionViewModel PlanModel, int fieldId) {
        // Only a whole-model notification marks the plan dirty. A single-property change returns
        // false and sets nothing, so the subscriptions view is not pushed the model again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlan(app.premium2.SubscriptionSelectionViewModel Plan) {
        // Observation moves to the new plan before it is stored; null unregisters and is then
        // passed on as null to setVm.
        updateRegistration(0, Plan);
        this.planModel = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subsViewModel);
        super.requestRebind();
    }
    @Override
    public void setPurchaseModel(PremiumBuyViewModel purchaseModel) {
        this.purchaseModel = purchaseModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Trace: closeButton sends id 1, which calls onCloseClick. titleText sends id 2, which
        // calls onMoreClick. purchaseButton sends id 3, which calls onBuyClick. With a null
        // purchaseModel every click is ignored.
        PremiumBuyViewModel serviceDataUi = (PremiumBuyViewModel) null;
        switch(sourceId) {
            case 1 : {
                serviceDataUi = this.purchaseModel;
                boolean serviceDataJavaLangObjectNull = (serviceDataUi != null);
                if (serviceDataJavaLangObjectNull) {

                    serviceDataUi.actions.onCloseClick();
                }
                break;
            }
            case 2 : {
                serviceDataUi = this.purchaseModel;
                boolean serviceDataJavaLangObjectNull = (serviceDataUi != null);
                if (serviceDataJavaLangObjectNull) {

                    serviceDataUi.actions.onMoreClick();
                }
                break;
            }
            case 3 : {
                serviceDataUi = this.purchaseModel;
                boolean serviceDataJavaLangObjectNull = (serviceDataUi != null);
                if (serviceDataJavaLangObjectNull) {

                    serviceDataUi.actions.onBuyClick();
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
        app.premium2.SubscriptionSelectionViewModel PlanModel = this.planModel;
        // None of these values depend on variables, so they are applied only on a full rebind: the
        // first pass after construction or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.purchaseButton.setOnClickListener(onInfoClickListener);
            this.closeButton.setOnClickListener(onAccentClickListener);
            this.titleText.setOnClickListener(onBackClickListener);
            // Gives titleText the "more" string, the small info drawable and the white color
            // resource, all loaded from the view's own resources and context.
            BindingAdapters.setTextWithIcon(this.titleText, this.titleText.getResources().getString(R.string.more), DrawableUtils.getDrawable(this.titleText.getContext(), R.drawable.ic_info_small), ViewDataBinding.getColorFromResource(this.titleText, R.color.white));
            this.subscriptionsView.setAccentBackground(DrawableUtils.getDrawable(this.subscriptionsView.getContext(), R.drawable.benefits_eco_item_selected));
            this.subscriptionsView.setAccentColor(ViewDataBinding.getColorFromResource(this.subscriptionsView, R.color.benefits_eco_item_selected));
            this.subscriptionsView.setPrimaryBackgroundColor(ViewDataBinding.getColorFromResource(this.subscriptionsView, R.color.benefits_eco_background));
        }
        // Runs on a plan change (0x1) or full rebind (0x4); the plan may be null here.
        if ((dirtyFlags & 0x5L) != 0) {

            this.subscriptionsView.setVm(PlanModel);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plan
        flag 1 (0x2L): purchaseModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
