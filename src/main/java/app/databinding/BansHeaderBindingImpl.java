/*
 * Binds a ban header row to a BansHeaderViewModel. It shows a plural count text, the ban country's
 * name and flag, and the position, total and visible-sub-item numbers. It shows or hides a group
 * of views on showCounts and rotates an arrow when the model is expanded. setViewModel and the
 * model's observable callbacks set bits in dirtyFlags and request a rebind; executeBindings then
 * takes and clears those bits under the lock and refreshes only the view groups the bits select.
 * Clicks on the caption and the content container return through onClick, which forwards them to
 * the model's banViewController.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;
import callback.ClickHandler;
import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.bans.model.Ban;
import com.fendelio.s.eltelio.bans.view.BansAvailableHoursView;
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel;
import com.fendelio.s.eltelio.countries.model.Country;

import app.functions.DrawableUtils;
import app.functions.ViewUtils;
import ui.ScreenPosition;

import de.hdodenhof.circleimageview.CircleImageView;

public class BansHeaderBindingImpl extends BansHeaderBinding implements ClickHandler.ClickCallback {

    /**
     * Gives slots 14 to 18 to views that carry no bound expressions. The constructor reads the
     * bound views from slots 0 to 13, so mapBindings is asked for 19 entries.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Bits: 1 view model replaced or changed, 2 field 37 changed, 4 initial pass. executeBindings() adds 8 or 16
     * when the header is collapsed or expanded.
     */
    public long dirtyFlags = -1L;
    public final TextView countView;
    public final TextView hoursView;
    public final TextView nameView;
    public final CircleImageView flagImage;
    public final ImageView arrowImage2;
    public final View.OnClickListener hoursClickListener;
    public final View.OnClickListener filterClickListener;

    static {
        viewIds.put(R.id.guideline1, 14);
        viewIds.put(R.id.guideline2, 15);
        viewIds.put(R.id.flag_separator, 16);
        viewIds.put(R.id.bottom_separator, 17);
        viewIds.put(R.id.eco_ban_view, 18);
    }

    public BansHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIds));
    }

    private BansHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field, local field 0, which setViewModel later ties to the
        // view model.
        super(bindingComponent, root, 1, (BansAvailableHoursView) bindings[12], (TextView) bindings[5], (View) bindings[17], (ImageView) bindings[10], (TextView) bindings[4], (LinearLayout) bindings[18], (ImageView) bindings[8], (ImageView) bindings[3], (TextView) bindings[13], (FrameLayout) bindings[1], (View) bindings[16], (Guideline) bindings[14], (Guideline) bindings[15], (ConstraintLayout) bindings[0]);
        this.availableHoursView.setTag(null);
        this.titleView.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);
        this.arrowImage.setTag(null);
        this.leftIconImage.setTag(null);
        this.caption.setTag(null);
        this.contentContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.countView = (TextView) bindings[11];
        this.countView.setTag(null);
        this.flagImage = (CircleImageView) bindings[2];
        this.flagImage.setTag(null);
        this.arrowImage2 = (ImageView) bindings[6];
        this.arrowImage2.setTag(null);
        this.hoursView = (TextView) bindings[7];
        this.hoursView.setTag(null);
        this.nameView = (TextView) bindings[9];
        this.nameView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Both listeners call back into onClick, with source IDs 1 and 2. ID 1 is attached to
        // contentContainer and ends in onBanClicked; ID 2 is attached to caption and ends in
        // onHoursClicked.
        this.hoursClickListener = new ClickHandler(this, 1);
        this.filterClickListener = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setViewModel, is handled. Any other ID
        // returns false, so no rebind follows.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onFieldRootChange((BansHeaderViewModel) object, fieldId);
        }
    }

    private boolean onFieldRootChange(BansHeaderViewModel viewModel, int fieldId) {
        // BR._all means every property changed and sets bit 1, which drives the full text refresh.
        // Field 37 sets bit 2, which only recomputes the expanded arrow. Any other field is
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != 37) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(BansHeaderViewModel viewModel) {
        // Registers the new model as local field 0, replacing any earlier one, so its property
        // notifications reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.vm);
        this.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        BansHeaderViewModel viewModel;
        boolean hasViewModel;
        // A null view model makes either click a no-op, and a source ID other than 1 or 2 does
        // nothing.
        switch (sourceId) {
        case 1:
            viewModel = this.viewModel;
            if (viewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                ScreenPosition.fromView(this.rootLayout);
                // The position passed along is derived from rootLayout at the moment of the click,
                // not cached at binding time.
                ScreenPosition position = ScreenPosition.fromView(this.rootLayout);
                viewModel.banViewController.onBanClicked(viewModel.ban, position);
            }
            break;
        case 2:
            viewModel = this.viewModel;
            if (viewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                viewModel.banViewController.onHoursClicked(viewModel.ban);
            }
        }

    }

    @Override
    public void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BansHeaderViewModel viewModel = this.viewModel;
        long changed = flags & 7L;
        boolean showCounts = false;
        int rotation = 0;
        int flag = 0;
        String posText = null;
        String totalText = null;
        String visibleText = null;
        String quantityString = null;
        String name = null;
        // Bits 1 and 4 (mask 5) reload all model values, while bit 2 alone skips them and only
        // recomputes expansion. For example, a field 37 change leaves flags at 2, so the texts
        // stay untouched but the arrow rotation is reapplied.
        if (changed != 0L) {
            if ((flags & 5L) != 0L) {
                int pos;
                int totalCount;
                int count;
                int visibleSubItemCount;
                Ban ban;
                if (viewModel != null) {
                    showCounts = viewModel.showCounts;
                    pos = viewModel.pos;
                    totalCount = viewModel.totalCount;
                    count = viewModel.count;
                    visibleSubItemCount = viewModel.visibleSubItemCount;
                    ban = viewModel.ban;
                } else {
                    // With no model every number falls back to 0, so the number views show "0" and
                    // the quantity string is built for a count of 0.
                    visibleSubItemCount = 0;
                    count = 0;
                    pos = 0;
                    totalCount = 0;
                    ban = null;
                }

                posText = String.valueOf(pos);
                totalText = String.valueOf(totalCount);
                this.titleView.getResources().getQuantityString(R.plurals.x_bans, count, Integer.valueOf(count));
                quantityString = this.titleView.getResources()
                        .getQuantityString(R.plurals.x_bans, count, Integer.valueOf(count));
                visibleText = String.valueOf(visibleSubItemCount);
                Country country;
                // A missing ban or country leaves name null and flag 0, and both are passed
                // unchanged to the text and image setters below.
                if (ban != null) {
                    country = ban.getCountry();
                } else {
                    country = null;
                }

                if (country != null) {
                    name = country.getName();
                    flag = country.getFlag();
                }
            }

            boolean expanded;
            if (viewModel != null) {
                expanded = viewModel.isExpanded();
            } else {
                expanded = false;
            }

            if (changed != 0L) {
                flags |= expanded ? 16L : 8L;
            }

            // The arrow points up while the header is expanded
            if (expanded) {
                rotation = 180;
            }
        }

        // titleView gets the plural count text, valueText the country name, countView pos,
        // hoursView visibleSubItemCount and nameView totalCount. showCounts shows or hides six
        // views together.
        if ((flags & 5L) != 0L) {
            this.availableHoursView.setBansViewModel(viewModel);
            TextViewBindingAdapter.setText(this.titleView, quantityString);
            this.iconImage.setVisibility(ViewUtils.toVisibility(showCounts));
            TextViewBindingAdapter.setText(this.valueText, name);
            this.arrowImage.setVisibility(ViewUtils.toVisibility(showCounts));
            this.countView.setVisibility(ViewUtils.toVisibility(showCounts));
            TextViewBindingAdapter.setText(this.countView, posText);
            BindingAdapters.setImageRes(this.flagImage, flag);
            this.arrowImage2.setVisibility(ViewUtils.toVisibility(showCounts));
            this.hoursView.setVisibility(ViewUtils.toVisibility(showCounts));
            TextViewBindingAdapter.setText(this.hoursView, visibleText);
            this.nameView.setVisibility(ViewUtils.toVisibility(showCounts));
            TextViewBindingAdapter.setText(this.nameView, totalText);
        }

        // Rotation is applied only when the SDK level check passes; otherwise the arrow
        // keeps its previous rotation.
        if ((flags & 7L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            // With a null model or a collapsed header the rotation stays 0, so an arrow previously
            // turned to 180 is reset rather than left turned.
            this.leftIconImage.setRotation(rotation);
        }

        // Bit 4 is set only by invalidateAll, so the listeners and the caption's clock-icon text
        // in the primary colour are applied once per full invalidation, not on every model change.
        if ((flags & 4L) != 0L) {
            this.caption.setOnClickListener(this.filterClickListener);
            TextView captionView = this.caption;
            BindingAdapters.setTextWithIcon(captionView, captionView.getResources().getString(R.string.hour),
                    DrawableUtils.getDrawable(this.caption.getContext(), R.drawable.ic_clock),
                    ViewDataBinding.getColorFromResource(this.caption, R.color.colorPrimary));
            this.contentContainer.setOnClickListener(this.hoursClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 4 already triggers every refresh that bits 1
            // and 2 would.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }
}
