/*
 * Binds one ban list row to a BanViewModel observed in slot 0. The row shows a title built from
 * the ban's region or city plus tonnage, a type icon and an hours subtitle. Its icons and dividers
 * show or hide according to view model flags. Property changes set single bits in mDirtyFlags, and
 * executeBindings, reached through requestRebind, updates only the views tied to those bits. Ban
 * data is read only when the view model is replaced, changes as a whole or is fully invalidated,
 * and three numbered ClickHandler listeners lead into onClick to open or report the ban.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.BindingAdapters;
import callback.ClickHandler;
import ui.ScreenPosition;
import app.functions.DrawableUtils;
import app.functions.ViewUtils;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.bans.repository.model.BanType;
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel;

public class BanItemBinding2 extends AbstractBanBinding implements ClickHandler.ClickCallback {

    /**
     * Puts the ids of the five untagged children (guideline1, guideline2, expand_arrow,
     * expand_info, bottom_separator) at indices 17 to 21 of the mapped array.
     */
    public static final SparseIntArray sViewIds;
    /**
     * Bits: 0x1 means the view model was replaced or fully changed, and 0x2 to 0x400 are one
     * observed property each, in the order onChangeViewModel tests them. 0x800 means a full
     * rebind. Bits 0x1000 to 0x8000 are added inside executeBindings to record whether the ban is
     * ecological.
     */
    public long mDirtyFlags = -1L;
    /**
     * The number passed to each ClickHandler selects the onClick case: 1 is rootLayout, 2 is
     * rightIcon and 3 is actionIcon.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback2;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.guideline1, 17);
        sViewIds.put(R.id.guideline2, 18);
        sViewIds.put(R.id.expand_arrow, 19);
        sViewIds.put(R.id.expand_info, 20);
        sViewIds.put(R.id.bottom_separator, 21);
    }

    public BanItemBinding2(
            DataBindingComponent param1,
            View param2) {
        // Maps 22 views; there are no included layouts, hence the null.
        this(param1, param2, mapBindings(param1, param2, 22, null, sViewIds));
    }

    private BanItemBinding2(
            DataBindingComponent param1,
            View param2,
            Object[] bindings
    ) {
        // The 1 is the single observed slot, which holds the view model.
        super(param1, param2, 1,
                (TextView) bindings[9], (View) bindings[4], (ImageView) bindings[8],
                (View) bindings[21], (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[19],
                (ImageView) bindings[20], (ImageView) bindings[10], (Guideline) bindings[17],
                (Guideline) bindings[18], (TextView) bindings[7], (ImageView) bindings[2], (View) bindings[3],
                (View) bindings[1], (ConstraintLayout) bindings[6], (ImageView) bindings[12], (View) bindings[5],
                (ImageView) bindings[11], (ImageView) bindings[15], (ImageView) bindings[16]);
        titleView.setTag(null);
        divider.setTag(null);
        iconView.setTag(null);
        flagView.setTag(null);
        arrowView.setTag(null);
        chevronView.setTag(null);
        subtitleView.setTag(null);
        badgeView.setTag(null);
        topDivider.setTag(null);
        bottomDivider.setTag(null);
        rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        closeView.setTag(null);
        footerDivider.setTag(null);
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        actionIcon.setTag(null);
        // Stores this binding on the root view for later lookup.
        param2.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback1 = new ClickHandler(this, 1);
        mCallback3 = new ClickHandler(this, 3);
        mCallback2 = new ClickHandler(this, 2);
        // Makes the first pass bind everything, including the click listeners.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BanViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(BanViewModel ViewModel, int fieldId) {
        // Each observed property sets its own bit, and each view's test mask is that bit plus
        // 0x801. For instance, a gas change sets 0x10, which matches only 0x811, so only
        // chevronView is refreshed. Unlisted property ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.simplifiedView) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.showCircle) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.showLineEnd) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.gas) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.petrol) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.oil) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.electrnic) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.euroClass) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.hasEuroClass) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.reportBanEnabled) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BanViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public final void onClick(int param, View view) {
        switch (param) {
            case 1: {
                BanViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openBanInfo();
                }
                break;
            }
            case 2: {
                BanViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ScreenPosition.fromView(rootLayout);
                    viewModel.reportBan(ScreenPosition.fromView(rootLayout));
                }
                break;
            }
            case 3: {
                BanViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openBanInfo();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BanViewModel viewModel = this.viewModel;
        boolean reportBanEnabled = false;
        boolean gas;
        boolean showCircle;
        boolean simplifiedView;
        boolean ecological;
        boolean electric;
        Float tonnageGvmValue;
        Ban ban;
        String transitionName;
        boolean showLineEnd;
        int euroClass;
        String hoursPeriod;
        boolean hasEuroClass;
        Drawable typeIcon;
        boolean petrol;
        boolean oil;
        // 0xfff covers all source bits; when none is set, every value falls back to false, null or
        // 0.
        if ((dirtyFlags & 0xfffL) != 0L) {
            euroClass = (dirtyFlags & 0x901L) != 0L && viewModel != null
                    ? viewModel.getEuroClass() : 0;
            // The boxed getters go through safeUnbox, so a null result or a null view model yields
            // false.
            electric = (dirtyFlags & 0x881L) != 0L
                    ? ViewDataBinding.safeUnbox(viewModel != null
                    ? viewModel.getElectrnic() : null)
                    : false;
            showLineEnd = (dirtyFlags & 0x809L) != 0L && viewModel != null
                    ? viewModel.getShowLineEnd()
                    : false;
            // Reads ban fields only under 0x801: view model replaced, fully changed, or full
            // rebind. No property bit reloads them, so a change inside the ban appears only after
            // one of those events.
            long banFlags = dirtyFlags & 0x801L;
            if (banFlags != 0L) {
                if (viewModel != null) {
                    transitionName = viewModel.getBanKey();
                    ban = viewModel.getBan();
                } else {
                    transitionName = null;
                    ban = null;
                }
                String timeStart;
                BanType type;
                String timeEnd;
                if (ban != null) {
                    tonnageGvmValue = ban.getTonnageGvmValue();
                    timeStart = ban.getTimeStart();
                    type = ban.getType();
                    timeEnd = ban.getTimeEnd();
                } else {
                    tonnageGvmValue = null;
                    timeStart = null;
                    type = null;
                    timeEnd = null;
                }
                // A missing ban gives a null type, so it counts as not ecological and gets the
                // city icon.
                ecological = type == BanType.ECOLOGICAL;
                // Fills R.string.ban_hours_period with the start and end times.
                hoursPeriod = subtitleView.getResources().getString(R.string.ban_hours_period, timeStart, timeEnd);
                if (banFlags != 0L) {
                    // ecological bans show the region, others the city
                    if (ecological) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                    }
                }
                typeIcon = DrawableUtils.getDrawable(iconView.getContext(),
                        ecological ? R.drawable.eco : R.drawable.city);
            } else {
                typeIcon = null;
                hoursPeriod = null;
                transitionName = null;
                ban = null;
                tonnageGvmValue = null;
                ecological = false;
            }
            petrol = (dirtyFlags & 0x821L) != 0L
                    ? ViewDataBinding.safeUnbox(viewModel != null
                    ? viewModel.getPetrol() : null)
                    : false;
            simplifiedView = (dirtyFlags & 0x803L) != 0L && viewModel != null ? viewModel.getSimplifiedView() : false;
            if ((dirtyFlags & 0x811L) != 0L) {
                Boolean gasValue;
                if (viewModel != null) {
                    gasValue = viewModel.getGas();
                } else {
                    gasValue = null;
                }
                gas = ViewDataBinding.safeUnbox(gasValue);
            } else {
                gas = false;
            }
            if ((dirtyFlags & 0xc01L) != 0L && viewModel != null) {
                reportBanEnabled = viewModel.getReportBanEnabled();
            }
            if ((dirtyFlags & 0x805L) != 0L && viewModel != null) {
                showCircle = viewModel.getShowCircle();
            } else {
                showCircle = false;
            }
            if ((dirtyFlags & 0xa01L) != 0L && viewModel != null) {
                hasEuroClass = viewModel.getHasEuroClass();
            } else {
                hasEuroClass = false;
            }
            if ((dirtyFlags & 0x841L) != 0L) {
                Boolean oilValue;
                if (viewModel != null) {
                    oilValue = viewModel.getOil();
                } else {
                    oilValue = null;
                }
                oil = ViewDataBinding.safeUnbox(oilValue);
            } else {
                oil = false;
            }
        } else {
            oil = false;
            showCircle = false;
            gas = false;
            simplifiedView = false;
            transitionName = null;
            ban = null;
            reportBanEnabled = false;
            hasEuroClass = false;
            showLineEnd = false;
            ecological = false;
            typeIcon = null;
            euroClass = 0;
            petrol = false;
            hoursPeriod = null;
            electric = false;
            tonnageGvmValue = null;
        }
        // Reads city only if 0x1000 was added (not ecological) and region only if 0x2000 was
        // (ecological). The next step folds both into region, which becomes the place shown in the
        // title.
        String city = (dirtyFlags & 0x1000L) != 0L && ban != null ? ban.getCity() : null;
        String region;
        if ((dirtyFlags & 0x2000L) != 0L && ban != null) {
            region = ban.getRegion();
        } else {
            region = null;
        }
        long titleFlags = dirtyFlags & 0x801L;
        if (titleFlags != 0L) {
            if (!ecological) {
                region = city;
            }
        } else {
            region = null;
        }
        if (titleFlags != 0L) {
            TextView view = titleView;
            // With a tonnage, the title becomes the place, an arrow, then the tonnage_unit format
            // applied to the value as a Double; tonnage 7.5 yields the place plus " → " plus that
            // format filled with 7.5. Without a tonnage the title is just the place, which is null
            // when the ban is missing.
            if (tonnageGvmValue != null) {
                StringBuilder builder = new StringBuilder().append(region).append(" \u2192 ");
                Context context = view.getContext();
                double doubleValue = tonnageGvmValue.doubleValue();
                view.setText(builder.append(String.format(context.getString(R.string.tonnage_unit),
                        Double.valueOf(doubleValue))).toString());
            } else {
                view.setText(region);
            }
            // Sets the transition name set below to the view model's ban key.
            iconView.setImageDrawable(typeIcon);
            TextViewBindingAdapter.setText(subtitleView, hoursPeriod);
            // transition names need API 21
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                rootLayout.setTransitionName(transitionName);
            }
        }
        if ((dirtyFlags & 0x809L) != 0L) {
            divider.setVisibility(ViewUtils.toVisibility(showLineEnd));
        }
        if ((dirtyFlags & 0x881L) != 0L) {
            flagView.setVisibility(ViewUtils.toVisibility(electric));
        }
        if ((dirtyFlags & 0x901L) != 0L) {
            // Passes euroClass, 0 when the view model is null, to setImageRes on arrowView, while
            // hasEuroClass decides whether arrowView shows at all.
            BindingAdapters.setImageRes(arrowView, euroClass);
        }
        if ((dirtyFlags & 0xa01L) != 0L) {
            arrowView.setVisibility(ViewUtils.toVisibility(hasEuroClass));
        }
        if ((dirtyFlags & 0x811L) != 0L) {
            chevronView.setVisibility(ViewUtils.toVisibility(gas));
        }
        if ((dirtyFlags & 0x805L) != 0L) {
            badgeView.setVisibility(ViewUtils.toVisibility(showCircle));
        }
        // simplifiedView drives all three dividers together.
        if ((dirtyFlags & 0x803L) != 0L) {
            topDivider.setVisibility(ViewUtils.toVisibility(simplifiedView));
            bottomDivider.setVisibility(ViewUtils.toVisibility(simplifiedView));
            footerDivider.setVisibility(ViewUtils.toVisibility(simplifiedView));
        }
        // Attaches listeners only on a full rebind. Replacing the view model does not need to
        // reattach them, because onClick reads this.viewModel at click time.
        if ((dirtyFlags & 0x800L) != 0L) {
            rootLayout.setOnClickListener(mCallback1);
            rightIcon.setOnClickListener(mCallback2);
            actionIcon.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x841L) != 0L) {
            closeView.setVisibility(ViewUtils.toVisibility(oil));
        }
        if ((dirtyFlags & 0x821L) != 0L) {
            leftIcon.setVisibility(ViewUtils.toVisibility(petrol));
        }
        // Enables rightIcon, which triggers reportBan, from reportBanEnabled; that value defaults
        // to false, so a null view model disables it.
        if ((dirtyFlags & 0xc01L) != 0L) {
            rightIcon.setEnabled(reportBanEnabled);
        }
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
        synchronized (this) {
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

}
