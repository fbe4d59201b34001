/*
 * Concrete data binding for a plan-selection screen with six subscription cards (three gold, three
 * plus), a submit button and an included toolbar. Each observed LiveData on the view model, and
 * the toolbar, owns one dirty bit that onFieldChange sets. setViewModel sets 0x400 and
 * invalidateAll sets 0x800. executeBindings reads and clears the flags under the lock, then
 * updates only the views those bits cover. Card clicks write a plan name into the model's
 * nameInput or emailInput, and the button click passes both stored values to the model's billing
 * purchase call.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem;
import com.fendelio.s.eltelio.premium.transfer.TransferCostViewModel;
import com.fendelio.s.eltelio.premium.transfer.views.TransferCostSubViewItem;

import callback.ClickHandler;
import app.functions.DrawableUtils;

public class PremiumTransferCostBinding extends TransferCostBinding implements ClickHandler.ClickCallback {
    /**
     * Declares that view slot 0 holds one include, the simple_toolbar layout, whose binding goes
     * into slot 8 of an eleven-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"simple_toolbar"}, new int[]{8}, new int[]{R.layout.simple_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The two title bars have ids but no expressions, so they fill slots 9 and 10.
        sViewsWithIds.put(R.id.gold_title_bar, 9);
        sViewsWithIds.put(R.id.plus_title_bar, 10);
    }

    // Dirty bits: 0x1-0x200 watched LiveData and the toolbar, 0x400 the view model, 0x800 a full rebind
    public long dirtyFlags = -1L;
    /**
     * Read by onClick and executeBindings; setViewModel assigns it together with the base-class
     * viewModel field.
     */
    public TransferCostViewModel mViewModel;

    /**
     * Slots 1 to 3 are the gold one-, six- and twelve-month cards and slots 4 to 6 the plus ones,
     * matching the click listeners and selection flags set in executeBindings.
     */
    public final TransferCostSubViewItem title;
    public final TransferCostSubViewItem title2;
    public final TransferCostSubViewItem title3;
    public final TransferCostSubViewItem title4;
    public final TransferCostSubViewItem title5;
    public final TransferCostSubViewItem title6;

    /**
     * Each listener carries a source id: 1 to 3 for the gold one, six and twelve month cards, 4 to
     * 6 for the plus ones, and 7 for the submit button. onClick switches on that id.
     */
    public final View.OnClickListener plusSixClickListener;
    public final View.OnClickListener plusTwelveClickListener;
    public final View.OnClickListener goldSixClickListener;
    public final View.OnClickListener goldOneClickListener;
    public final View.OnClickListener selectClickListener;
    public final View.OnClickListener goldTwelveClickListener;
    public final View.OnClickListener plusOneClickListener;

    public PremiumTransferCostBinding(DataBindingComponent bindingComponent, View root) {
        // The view count of 11 and the include table must match the layout, because the private
        // constructor casts fixed slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PremiumTransferCostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local fields are observed: slots 0 to 6, 8 and 9 for view-model LiveData, and slot 7
        // for the toolbar.
        super(bindingComponent, root, 10, (Button) bindings[7], (LinearLayout) bindings[9],
                (LinearLayout) bindings[10], (ToolbarBinding) bindings[8]);
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title = (TransferCostSubViewItem) bindings[1];
        this.title.setTag(null);
        this.title2 = (TransferCostSubViewItem) bindings[2];
        this.title2.setTag(null);
        this.title3 = (TransferCostSubViewItem) bindings[3];
        this.title3.setTag(null);
        this.title4 = (TransferCostSubViewItem) bindings[4];
        this.title4.setTag(null);
        this.title5 = (TransferCostSubViewItem) bindings[5];
        this.title5.setTag(null);
        this.title6 = (TransferCostSubViewItem) bindings[6];
        this.title6.setTag(null);
        // Makes the toolbar a child binding of this one, so its pending changes are run from this
        // binding's executeBindings.
        setContainedBinding(toolbar);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.plusSixClickListener = new ClickHandler(this, 5);
        this.plusTwelveClickListener = new ClickHandler(this, 6);
        this.goldSixClickListener = new ClickHandler(this, 2);
        this.goldOneClickListener = new ClickHandler(this, 1);
        this.selectClickListener = new ClickHandler(this, 7);
        this.goldTwelveClickListener = new ClickHandler(this, 3);
        this.plusOneClickListener = new ClickHandler(this, 4);
        // Replaces the starting value of -1 with only 0x800. That bit is in every LiveData mask,
        // so the first pass attaches listeners and reads every value.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the registration slot used in executeBindings, and each handler
        // sets bit 1 shifted left by that id; for example, slot 9 sets 0x200 and slot 7 sets 0x80.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanSubmit((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelYearlyPlan((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelPromoMonthlyPlan((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelMonthlyPlan((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelSixMonthPlan((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelPromoSixMonthPlan((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 8 :
                return onChangeViewModelPromoYearlyPlan((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelName((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below has this shape: a BR._all change sets its own bit and returns true so a
     * rebind is scheduled, and any other field id returns false.
     */
    private boolean onChangeViewModelCanSubmit(androidx.lifecycle.LiveData ViewModelCanSubmit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYearlyPlan(androidx.lifecycle.MutableLiveData ViewModelYearlyPlan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(LiveData ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromoMonthlyPlan(androidx.lifecycle.MutableLiveData ViewModelPromoMonthlyPlan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonthlyPlan(androidx.lifecycle.MutableLiveData ViewModelMonthlyPlan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSixMonthPlan(androidx.lifecycle.MutableLiveData ViewModelSixMonthPlan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromoSixMonthPlan(androidx.lifecycle.MutableLiveData ViewModelPromoSixMonthPlan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The toolbar's bit 0x80 is the only one left out of mask 0xf7f. A toolbar-only change
     * therefore skips every view-model read and setter, and only reaches
     * executeBindingsOn(toolbar).
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromoYearlyPlan(androidx.lifecycle.MutableLiveData ViewModelPromoYearlyPlan, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(LiveData ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the toolbar's own LiveData bindings observe under the same
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(TransferCostViewModel ViewModel) {
        // The model object itself is not registered here; its LiveData are registered one by one
        // during executeBindings.
        this.viewModel = this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is in every LiveData mask, so a new model makes the next pass read and
            // register all of them again.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Each case reads mViewModel once and skips the write when no model has been set
                // yet.
                TransferCostViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    // Gold cards write to nameInput and plus cards to emailInput, so one gold and
                    // one plus choice can be held at once. Picking another card of the same kind
                    // replaces that value.
                    ViewModel.nameInput.setValue("gold_1_month");
                }
                break;
            }
            case 2: {
                TransferCostViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    ViewModel.nameInput.setValue("gold_6_month");
                }
                break;
            }
            case 3: {
                TransferCostViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    ViewModel.nameInput.setValue("gold_12_month");
                }
                break;
            }
            case 4: {
                TransferCostViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    ViewModel.emailInput.setValue("plus_1_month");
                }
                break;
            }
            case 5: {
                TransferCostViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    ViewModel.emailInput.setValue("plus_6_month");
                }
                break;
            }
            case 6: {
                TransferCostViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    ViewModel.emailInput.setValue("plus_12_month");
                }
                break;
            }
            case 7: {
                TransferCostViewModel ViewModel = mViewModel;
                // The purchase list has two entries, gold first and then plus, taken as they stand
                // from the two inputs; either may be null if its input holds no value.
                if (ViewModel != null) {
                    // purchase the selected gold and plus plans
                    ViewModel.getBilling().purchase(java.util.Arrays.asList(new String[]{
                            (String) ViewModel.nameInput.getValue(),
                            (String) ViewModel.emailInput.getValue()}));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TransferCostViewModel viewModel = mViewModel;
        SubscriptionItem viewModelYearlyPlanGetValue;
        SubscriptionItem viewModelPromoMonthlyPlanGetValue;
        SubscriptionItem viewModelMonthlyPlanGetValue;
        SubscriptionItem viewModelSixMonthPlanGetValue;
        SubscriptionItem viewModelPromoSixMonthPlanGetValue;
        SubscriptionItem viewModelPromoYearlyPlanGetValue;
        boolean viewModelCanSubmitGetValue;
        boolean viewModelPlusOne;
        boolean viewModelPlusSix;
        boolean viewModelPlusTwelve;
        boolean viewModelGoldOne;
        boolean viewModelGoldSix;
        boolean viewModelGoldTwelve;

        // Mask 0xf7f covers every bit except the toolbar's 0x80. When only the toolbar changed,
        // all reads are skipped, and the else-branch defaults go unused because no setter mask
        // below matches.
        if ((dirtyFlags & 0xf7fL) != 0L) {
            // Each mask is the field's own bit plus 0x400 and 0x800, for example 0xc01 for
            // canSubmit. A value is therefore read again on its own change, on a new model, or on
            // a full rebind.
            if ((dirtyFlags & 0xc01L) != 0L) {
                // read viewModel.canSubmit
                LiveData viewModelCanSubmit = viewModel != null ? viewModel.getCanSubmit() : null;
                // Registering the current LiveData moves observation to the new model's object; a
                // null argument clears slot 0.
                updateLiveDataRegistration(0, viewModelCanSubmit);
                // safeUnbox turns a missing Boolean into false, so the button stays disabled until
                // canSubmit holds true.
                viewModelCanSubmitGetValue = ViewDataBinding.safeUnbox(
                        viewModelCanSubmit != null ? (Boolean) viewModelCanSubmit.getValue() : null);
            } else {
                viewModelCanSubmitGetValue = false;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                // read viewModel.yearlyPlan
                LiveData viewModelYearlyPlan = viewModel != null ? viewModel.getYearlyPlan() : null;
                updateLiveDataRegistration(1, viewModelYearlyPlan);
                viewModelYearlyPlanGetValue = viewModelYearlyPlan != null
                        ? (SubscriptionItem) viewModelYearlyPlan.getValue() : null;
            } else {
                viewModelYearlyPlanGetValue = null;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                // read viewModel.email
                LiveData<String> viewModelEmail = viewModel != null ? viewModel.getEmail() : null;
                updateLiveDataRegistration(2, viewModelEmail);
                String viewModelEmailGetValue = viewModelEmail != null ? viewModelEmail.getValue() : null;
                // At most one of the three flags can be true, and a null value leaves all three
                // false.
                viewModelPlusSix = viewModelEmailGetValue == "plus_6_month";
                viewModelPlusTwelve = viewModelEmailGetValue == "plus_12_month";
                viewModelPlusOne = viewModelEmailGetValue == "plus_1_month";
            } else {
                viewModelPlusOne = false;
                viewModelPlusTwelve = false;
                viewModelPlusSix = false;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                // read viewModel.promoMonthlyPlan
                LiveData viewModelPromoMonthlyPlan = viewModel != null ? viewModel.getPromoMonthlyPlan() : null;
                updateLiveDataRegistration(3, viewModelPromoMonthlyPlan);
                viewModelPromoMonthlyPlanGetValue = viewModelPromoMonthlyPlan != null
                        ? (SubscriptionItem) viewModelPromoMonthlyPlan.getValue() : null;
            } else {
                viewModelPromoMonthlyPlanGetValue = null;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                // read viewModel.monthlyPlan
                LiveData viewModelMonthlyPlan = viewModel != null ? viewModel.getMonthlyPlan() : null;
                updateLiveDataRegistration(4, viewModelMonthlyPlan);
                viewModelMonthlyPlanGetValue = viewModelMonthlyPlan != null
                        ? (SubscriptionItem) viewModelMonthlyPlan.getValue() : null;
            } else {
                viewModelMonthlyPlanGetValue = null;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                // read viewModel.sixMonthPlan
                LiveData viewModelSixMonthPlan = viewModel != null ? viewModel.getSixMonthPlan() : null;
                updateLiveDataRegistration(5, viewModelSixMonthPlan);
                viewModelSixMonthPlanGetValue = viewModelSixMonthPlan != null
                        ? (SubscriptionItem) viewModelSixMonthPlan.getValue() : null;
            } else {
                viewModelSixMonthPlanGetValue = null;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                // read viewModel.promoSixMonthPlan
                LiveData viewModelPromoSixMonthPlan = viewModel != null ? viewModel.getPromoSixMonthPlan() : null;
                updateLiveDataRegistration(6, viewModelPromoSixMonthPlan);
                viewModelPromoSixMonthPlanGetValue = viewModelPromoSixMonthPlan != null
                        ? (SubscriptionItem) viewModelPromoSixMonthPlan.getValue() : null;
            } else {
                viewModelPromoSixMonthPlanGetValue = null;
            }
            // The promo yearly field uses slot 8 rather than 7 because slot 7 belongs to the
            // toolbar, which gives it mask 0xd00.
            if ((dirtyFlags & 0xd00L) != 0L) {
                // read viewModel.promoYearlyPlan
                LiveData viewModelPromoYearlyPlan = viewModel != null ? viewModel.getPromoYearlyPlan() : null;
                updateLiveDataRegistration(8, viewModelPromoYearlyPlan);
                viewModelPromoYearlyPlanGetValue = viewModelPromoYearlyPlan != null
                        ? (SubscriptionItem) viewModelPromoYearlyPlan.getValue() : null;
            } else {
                viewModelPromoYearlyPlanGetValue = null;
            }
            if ((dirtyFlags & 0xe00L) != 0L) {
                // read viewModel.name
                LiveData<String> viewModelName = viewModel != null ? viewModel.getName() : null;
                updateLiveDataRegistration(9, viewModelName);
                String viewModelNameGetValue = viewModelName != null ? viewModelName.getValue() : null;
                // The gold selection flags come from the name value, just as the plus flags come
                // from the email value.
                viewModelGoldSix = viewModelNameGetValue == "gold_6_month";
                viewModelGoldTwelve = viewModelNameGetValue == "gold_12_month";
                viewModelGoldOne = viewModelNameGetValue == "gold_1_month";
            } else {
                viewModelGoldOne = false;
                viewModelGoldSix = false;
                viewModelGoldTwelve = false;
            }
        } else {
            viewModelPromoYearlyPlanGetValue = null;
            viewModelYearlyPlanGetValue = null;
            viewModelPromoMonthlyPlanGetValue = null;
            viewModelSixMonthPlanGetValue = null;
            viewModelPromoSixMonthPlanGetValue = null;
            viewModelMonthlyPlanGetValue = null;
            viewModelGoldOne = false;
            viewModelPlusSix = false;
            viewModelGoldSix = false;
            viewModelPlusOne = false;
            viewModelPlusTwelve = false;
            viewModelGoldTwelve = false;
            viewModelCanSubmitGetValue = false;
        }
        // Listeners and accent drawables depend on no data, so they are set only on a full rebind,
        // which the constructor's invalidateAll triggers for the first pass.
        if ((dirtyFlags & 0x800L) != 0L) {
            this.button.setOnClickListener(this.selectClickListener);
            this.title.setOnClickListener(this.goldOneClickListener);
            // Gold cards use transfer_card_selected as their accent and plus cards use
            // transfer_card_plus_selected.
            this.title.setAccentDrawable(DrawableUtils.getDrawable(this.title.getContext(),
                    R.drawable.transfer_card_selected));
            this.title2.setOnClickListener(this.goldSixClickListener);
            this.title2.setAccentDrawable(DrawableUtils.getDrawable(this.title2.getContext(),
                    R.drawable.transfer_card_selected));
            this.title3.setOnClickListener(this.goldTwelveClickListener);
            this.title3.setAccentDrawable(DrawableUtils.getDrawable(this.title3.getContext(),
                    R.drawable.transfer_card_selected));
            this.title4.setOnClickListener(this.plusOneClickListener);
            this.title4.setAccentDrawable(DrawableUtils.getDrawable(this.title4.getContext(),
                    R.drawable.transfer_card_plus_selected));
            this.title5.setOnClickListener(this.plusSixClickListener);
            this.title5.setAccentDrawable(DrawableUtils.getDrawable(this.title5.getContext(),
                    R.drawable.transfer_card_plus_selected));
            this.title6.setOnClickListener(this.plusTwelveClickListener);
            this.title6.setAccentDrawable(DrawableUtils.getDrawable(this.title6.getContext(),
                    R.drawable.transfer_card_plus_selected));
        }
        // Each setter uses the same mask that loaded its value, so it never sees an unread
        // default. For example, dirty 0x10 alone updates only the first card's item.
        if ((dirtyFlags & 0xc01L) != 0L) {
            this.button.setEnabled(viewModelCanSubmitGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            // The gold cards show monthlyPlan, sixMonthPlan and yearlyPlan in order; the plus
            // cards show the promo monthly, six-month and yearly plans.
            this.title.setItem(viewModelMonthlyPlanGetValue);
        }
        // Selection for the gold cards follows the name LiveData, while the plus cards follow the
        // email LiveData below.
        if ((dirtyFlags & 0xe00L) != 0L) {
            this.title.setSubsSelected(viewModelGoldOne);
            this.title2.setSubsSelected(viewModelGoldSix);
            this.title3.setSubsSelected(viewModelGoldTwelve);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            this.title2.setItem(viewModelSixMonthPlanGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            this.title3.setItem(viewModelYearlyPlanGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            this.title4.setItem(viewModelPromoMonthlyPlanGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            this.title4.setSubsSelected(viewModelPlusOne);
            this.title5.setSubsSelected(viewModelPlusSix);
            this.title6.setSubsSelected(viewModelPlusTwelve);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            this.title5.setItem(viewModelPromoSixMonthPlanGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            this.title6.setItem(viewModelPromoYearlyPlanGetValue);
        }
        // Runs on every pass, so pending toolbar changes apply even when none of this binding's
        // own bits were set.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts whether it is here or in the included toolbar.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is the full-rebind bit; the toolbar is invalidated as well so both redraw
            // together.
            dirtyFlags = 2048L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
