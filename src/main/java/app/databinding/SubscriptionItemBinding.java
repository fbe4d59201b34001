/*
 * Abstract binding for one subscription option row. It keeps eight views as public finals and
 * several variables: item, title, selection state, colors and backgrounds. A subclass implements
 * the setters; the getters return the last stored value, which is null until set. inflate builds
 * the row from subscription_view_item through DataBindingUtil, which returns the matching
 * subclass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;

import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem;

public abstract class SubscriptionItemBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    public Integer mAccentColor;
    public Boolean mSelected;
    public final TextView priceText;
    public String mTitle;
    public final TextView periodText;
    public final TextView discountText;
    public final TextView badgeText;
    public final TextView subtitleText;
    public SubscriptionItem mItem;
    public final TextView labelText;
    public final View selectedIndicator;
    public final View backgroundView;
    public Drawable mAccentBackground;
    public Drawable mPrimaryBackground;
    public Integer mPrimaryColor;
    public Integer mBackgroundColor;

    static {
        DEFAULT_VALUE = 0;
    }

    public SubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView priceText
        , TextView periodText
        , TextView discountText
        , TextView typeText
        , TextView subtitleText
        , TextView labelText
        , View selectedIndicator
        , View background
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceText = priceText;
        this.periodText = periodText;
        this.discountText = discountText;
        // The constructor's typeText is stored as badgeText and its background parameter as
        // backgroundView.
        this.badgeText = typeText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.selectedIndicator = selectedIndicator;
        this.backgroundView = background;
    }
    public abstract void setAccentColor(Integer accentColor);
    public abstract void setSelected(Boolean selected);
    public abstract void setTitle(String title);
    public abstract void setItem(SubscriptionItem item);
    public abstract void setAccentBackground(Drawable accentBackground);
    public abstract void setPrimaryBackground(Drawable primaryBackground);
    public abstract void setPrimaryColor(Integer primaryColor);
    public abstract void setBackgroundColor(Integer backgroundColor);

    /**
     * Each getter returns its field directly, with no default; callers must handle null before the
     * matching setter has run.
     */
    @Nullable
    public Integer getAccentColor() {
        return mAccentColor;
    }
    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    @Nullable
    public SubscriptionItem getItem() {
        return mItem;
    }
    @Nullable
    public Drawable getAccentBackground() {
        return mAccentBackground;
    }
    @Nullable
    public Drawable getPrimaryBackground() {
        return mPrimaryBackground;
    }
    @Nullable
    public Integer getPrimaryColor() {
        return mPrimaryColor;
    }
    @Nullable
    public Integer getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * root may be null. When attachToRoot is true the inflated row is added to root, following
     * LayoutInflater's usual rules.
     */
    public static SubscriptionItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.subscription_view_item, root, attachToRoot);
    }
}
