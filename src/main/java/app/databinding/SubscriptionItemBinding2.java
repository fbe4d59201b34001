/*
 * Binds one subscription option tile: price, period, introductory price, month count, a promotion
 * label and a selection highlight. It draws these from an item and seven styling values that are
 * set separately. Each setter stores its value and sets one of the bits 0x1 to 0x80, and
 * invalidateAll sets 0x100, which every mask includes. executeBindings copies and clears those
 * bits, then adds higher bits from 0x200 to 0x4000000 to its local copy to record which branch
 * each condition took (selected or not, introductory price or not, title or not). Later steps test
 * those branch bits, so a value is computed and a view touched only when its inputs changed and
 * the branch that uses it was taken.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.functions.DrawableUtils;
import app.functions.ViewUtils;
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem;

public class SubscriptionItemBinding2 extends SubscriptionItemBinding {

    public SubscriptionItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, all found through binding tags since no id table is passed; slot 0 is the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private SubscriptionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[1]
                , (View) bindings[2]
        );
        this.priceText.setTag(null);
        this.periodText.setTag(null);
        this.discountText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.badgeText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.backgroundView.setTag(null);
        this.selectedIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits; 0x100 is in every mask in executeBindings, so the next
            // pass rewrites every view.
            mDirtyFlags = 0x100L;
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
    public void setPrimaryBackground(@Nullable Drawable PrimaryBackground) {
        this.mPrimaryBackground = PrimaryBackground;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.accentBackground);
        super.requestRebind();
    }

    @Override
    public void setPrimaryColor(@Nullable Integer PrimaryColor) {
        this.mPrimaryColor = PrimaryColor;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.accentColor);
        super.requestRebind();
    }

    @Override
    public void setAccentBackground(@Nullable Drawable AccentBackground) {
        this.mAccentBackground = AccentBackground;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.accentPromotionBackground);
        super.requestRebind();
    }

    @Override
    public void setAccentColor(@Nullable Integer AccentColor) {
        this.mAccentColor = AccentColor;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.accentPromotionColor);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable SubscriptionItem Item) {
        // The item is stored without a callback registration, so only another setItem or
        // invalidateAll refreshes its views.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setBackgroundColor(@Nullable Integer BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.primaryBackgroundColor);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subsSelected);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.subscriptionTopText);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for callbacks, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionItem item = mItem;
        Boolean selected = mSelected;
        Drawable primaryBackground = mPrimaryBackground;
        String title = mTitle;
        Integer accentColor = mAccentColor;
        Drawable accentBackground = mAccentBackground;
        Integer primaryColor = mPrimaryColor;
        Integer backgroundColor = mBackgroundColor;
        // cleared below as soon as an accent background is known to be set
        boolean accentBackgroundMissing = true;
        String itemIntroductoryPrice;
        boolean itemHasIntroductoryPrice;
        boolean hasIntroductoryPrice;
        boolean hidePriceDescription;
        String itemPriceDescription;
        String itemMonthDescription;
        String itemMonthString;
        String itemPrice;
        // 0x159 is item, title, accentColor, primaryColor or full rebind: the inputs of everything
        // that depends on the introductory price.
        if ((dirtyFlags & 0x159L) != 0) {
            // Item texts are read only when the item or a full rebind is dirty. With a null item
            // the texts become null and the month becomes 0, so the subtitle shows "0".
            if ((dirtyFlags & 0x101L) != 0) {
                int itemMonth;
                if (item != null) {
                    itemIntroductoryPrice = item.getIntroductoryPrice();
                    itemPriceDescription = item.getPriceDescription();
                    itemMonthDescription = item.getMonthDescription();
                    itemMonth = item.getMonth();
                    itemPrice = item.getPrice();
                } else {
                    itemIntroductoryPrice = null;
                    itemPriceDescription = null;
                    itemMonthDescription = null;
                    itemPrice = null;
                    itemMonth = 0;
                }
                itemMonthString = Integer.toString(itemMonth);
            } else {
                itemIntroductoryPrice = null;
                itemPriceDescription = null;
                itemMonthDescription = null;
                itemMonthString = null;
                itemPrice = null;
            }
            if (item != null) {
                itemHasIntroductoryPrice = item.getHasIntroductoryPrice();
            } else {
                itemHasIntroductoryPrice = false;
            }
            hasIntroductoryPrice = itemHasIntroductoryPrice;
            // 0x4000000 is the selected branch bit, which is set only further down in this method,
            // so these decisions are taken again at the later selection-or-no-title check.
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (hasIntroductoryPrice) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // Introductory price branch bits: 0x40000 or 0x20000 when the label text may change
            // (item, title, full), and 0x400000 or 0x200000 when the label color may change (item,
            // accentColor, primaryColor, full).
            if ((dirtyFlags & 0x109L) != 0) {
                if (hasIntroductoryPrice) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x151L) != 0) {
                if (hasIntroductoryPrice) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x101L) != 0) {
                // Drives the period text's visibility from the absence of an introductory price.
                hidePriceDescription = !itemHasIntroductoryPrice;
            } else {
                hidePriceDescription = false;
            }
        } else {
            itemIntroductoryPrice = null;
            itemPriceDescription = null;
            itemMonthDescription = null;
            itemMonthString = null;
            itemPrice = null;
            itemHasIntroductoryPrice = false;
            hasIntroductoryPrice = false;
            hidePriceDescription = false;
        }
        // 0x127 is item, selected, primaryBackground, accentBackground or full rebind: the inputs
        // of the selection highlight.
        long selectedDirtyFlags = dirtyFlags & 0x127L;
        boolean showPromotion;
        boolean isSelected;
        if (selectedDirtyFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset selection counts as not
            // selected. The same value seeds showPromotion, which is narrowed further down.
            showPromotion = ViewDataBinding.safeUnbox(selected);
            isSelected = showPromotion;
            if (selectedDirtyFlags != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            showPromotion = false;
            isSelected = false;
        }
        long titleDirtyFlags = dirtyFlags & 0x10bL;
        boolean hasTitle;
        if (titleDirtyFlags != 0) {
            // An empty title counts as no title.
            hasTitle = title != null && !title.isEmpty();
            if (titleDirtyFlags != 0) {
                dirtyFlags |= hasTitle ? 0x10000L : 0x8000L;
            }
        } else {
            hasTitle = false;
        }
        // 0x4008000 covers the selected branch and the no-title branch, where the introductory
        // price decides the outcome. The price flag is read again and its branch bits set, now
        // including 0x4000 or 0x2000 for selected with or without an introductory price.
        if ((dirtyFlags & 0x4008000L) != 0) {
            if (item != null) {
                itemHasIntroductoryPrice = item.getHasIntroductoryPrice();
            }
            hasIntroductoryPrice = itemHasIntroductoryPrice;
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (hasIntroductoryPrice) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (hasIntroductoryPrice) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x151L) != 0) {
                if (hasIntroductoryPrice) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        }
        long promotionDirtyFlags = dirtyFlags & 0x10bL;
        boolean hasTitleOrIntroductoryPrice;
        // 0x10b is item, selected, title or full rebind. A label is possible only when there is a
        // title or an introductory price.
        if (promotionDirtyFlags != 0) {
            if (hasTitle) {
                hasTitleOrIntroductoryPrice = true;
            } else {
                hasTitleOrIntroductoryPrice = hasIntroductoryPrice;
            }
            if (promotionDirtyFlags != 0) {
                if (hasTitleOrIntroductoryPrice) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            hasTitleOrIntroductoryPrice = false;
        }
        // 0x400 records that a title or an introductory price exists, so showPromotion is taken
        // from the selection again.
        if ((dirtyFlags & 0x400L) != 0) {
            showPromotion = ViewDataBinding.safeUnbox(selected);
        }
        // With an introductory price, the label text becomes the promotion string and overrides
        // any title; otherwise the caller's title is used as is.
        if ((dirtyFlags & 0x109L) != 0) {
            if (hasIntroductoryPrice) {
                title = this.labelText.getResources().getString(com.fendelio.s.eltelio.R.string.promotion);
            }
        } else {
            title = null;
        }
        long accentColorDirtyFlags = dirtyFlags & 0x400000L;
        boolean accentColorJavaLangObjectNull;
        // Needed only when an introductory price sets the label color (0x400000); a null accent
        // color falls back to colorPrimaryDark.
        if (accentColorDirtyFlags != 0) {
            accentColorJavaLangObjectNull = accentColor == null;
            if (accentColorDirtyFlags != 0) {
                dirtyFlags |= accentColorJavaLangObjectNull ? 0x1000000L : 0x800000L;
            }
        } else {
            accentColorJavaLangObjectNull = false;
        }
        long accentBackgroundDirtyFlags = dirtyFlags & 0x4000L;
        if (accentBackgroundDirtyFlags != 0) {
            if (accentBackground != null) {
                accentBackgroundMissing = false;
            }
            if (accentBackgroundDirtyFlags != 0) {
                dirtyFlags |= accentBackgroundMissing ? 0x1000L : 0x800L;
            }
        } else {
            accentBackgroundMissing = false;
        }
        // Without an introductory price, the label background uses primaryColor, and a null there
        // unboxes to 0, a fully transparent color.
        int promotionBackgroundColor = (dirtyFlags & 0x200000L) != 0 ? ViewDataBinding.safeUnbox(primaryColor) : 0;
        long visibilityDirtyFlags = dirtyFlags & 0x10bL;
        int promotionVisibility;
        if (visibilityDirtyFlags != 0) {
            // The label shows only when the tile is selected and has a title or an introductory
            // price. For example, selected with an empty title and no introductory price gives
            // INVISIBLE, which keeps the label's space in the layout.
            if (!hasTitleOrIntroductoryPrice) {
                showPromotion = false;
            }
            if (visibilityDirtyFlags != 0) {
                dirtyFlags |= showPromotion ? 0x100000L : 0x80000L;
            }
            if (!showPromotion) {
                promotionVisibility = View.INVISIBLE;
            } else {
                promotionVisibility = View.VISIBLE;
            }
        } else {
            promotionVisibility = 0;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // Selected with an introductory price but no accent background falls back to the
            // bundled promotion-selected drawable.
            if (accentBackgroundMissing) {
                accentBackground = DrawableUtils.getDrawable(this.selectedIndicator.getContext(), com.fendelio.s.eltelio.R.drawable.benefits_item_promotion_selected);
            }
        } else {
            accentBackground = null;
        }
        int accentColorValue = (dirtyFlags & 0x400000L) != 0
                ? accentColorJavaLangObjectNull ? getColorFromResource(this.labelText, com.fendelio.s.eltelio.R.color.colorPrimaryDark) : accentColor.intValue() : 0;
        // When selected, an introductory price swaps the primary background for the accent one;
        // when not selected, the background is cleared.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (hasIntroductoryPrice) {
                primaryBackground = accentBackground;
            }
        } else {
            primaryBackground = null;
        }
        long promotionColorDirtyFlags = dirtyFlags & 0x151L;
        if (promotionColorDirtyFlags != 0) {
            // For example, an introductory price with a null accentColor colors the label
            // colorPrimaryDark; without an introductory price, the primaryColor value stays.
            if (hasIntroductoryPrice) {
                promotionBackgroundColor = accentColorValue;
            }
        } else {
            promotionBackgroundColor = 0;
        }
        long selectionDirtyFlags = dirtyFlags & 0x127L;
        // When not selected this is null, which removes the highlight from the indicator view.
        Drawable selectionBackground = selectionDirtyFlags != 0 && isSelected ? primaryBackground : null;
        if ((dirtyFlags & 0x101L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, itemPrice);
            TextView view = this.priceText;
            // Strikes the regular price through when an introductory price is shown beside it, and
            // clears the flag otherwise so a later item without one loses the line.
            if (itemHasIntroductoryPrice) {
                view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
            TextViewBindingAdapter.setText(this.periodText, itemPriceDescription);
            this.periodText.setVisibility(ViewUtils.toVisibility(hidePriceDescription));
            TextViewBindingAdapter.setText(this.discountText, itemIntroductoryPrice);
            this.discountText.setVisibility(ViewUtils.toVisibility(itemHasIntroductoryPrice));
            TextViewBindingAdapter.setText(this.badgeText, itemMonthDescription);
            TextViewBindingAdapter.setText(this.subtitleText, itemMonthString);
        }
        if (promotionColorDirtyFlags != 0) {
            this.labelText.setBackground(new ColorDrawable(promotionBackgroundColor));
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, title);
        }
        if ((dirtyFlags & 0x10bL) != 0) {
            this.labelText.setVisibility(promotionVisibility);
        }
        // 0x180 is backgroundColor or a full rebind; a null color becomes 0, which is transparent.
        if ((dirtyFlags & 0x180L) != 0) {
            View backgroundView = this.backgroundView;
            int backgroundColorValue = safeUnbox(backgroundColor);
            backgroundView.setBackground(new ColorDrawable(backgroundColorValue));
        }
        if (selectionDirtyFlags != 0) {
            this.selectedIndicator.setBackground(selectionBackground);
        }
    }

    /**
     * Bits from 0x200 up are set only on the local copy in executeBindings and are never stored
     * back here.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: item
        0x2L: selected
        0x4L: primaryBackground
        0x8L: title
        0x10L: accentColor
        0x20L: accentBackground
        0x40L: primaryColor
        0x80L: backgroundColor
        0x100L: full rebind
    */
}
