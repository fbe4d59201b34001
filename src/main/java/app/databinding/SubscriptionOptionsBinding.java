/*
 * Binds a SubscriptionSelectionViewModel and five styling values to three option views: cheapest
 * shows the year item, bestseller the half-year item and monthly the month item. Each setter and
 * each observed model property ORs its own bit into dirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits and updates only the views whose masks overlap them. A
 * click selects the matching option in the model and logs an analytics event named after the plan,
 * carrying the default locale's country and language.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import analytics.AnalyticsLogger;
import callback.ClickHandler;
import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem;
import com.fendelio.s.eltelio.premium.buy.views.SubscriptionViewItem;
import app.premium2.SubscriptionSelectionViewModel;

import java.util.LinkedHashMap;
import java.util.Locale;

public class SubscriptionOptionsBinding extends SubscriptionOptionsBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Bits: 1 model set or field 0, 2 promotion color, 4 accent background, 8 promotion
     * background, 16 accent color, 32 primary background, 64 field 120, 128 field 79, 256 field
     * 44, 512 field 55, 1024 full refresh.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener onBestsellerClickListener;
    public final View.OnClickListener onMonthlyClickListener;
    public final View.OnClickListener onCheapestClickListener;

    public SubscriptionOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the LinearLayout root at 0 and the three options at 1 to 3, with no includes
        // or untagged ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SubscriptionOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SubscriptionViewItem) bindings[1], (SubscriptionViewItem) bindings[2], (SubscriptionViewItem) bindings[3], (LinearLayout) bindings[0]);
        this.cheapestOption.setTag(null);
        this.bestsellerOption.setTag(null);
        this.monthlyOption.setTag(null);
        this.optionsLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids follow view order, not plan order: 1 is cheapest, 2 bestseller, 3 monthly.
        this.onBestsellerClickListener = new ClickHandler(this, 2);
        this.onMonthlyClickListener = new ClickHandler(this, 3);
        this.onCheapestClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override // app.databinding.SubscriptionOptionsBaseBinding
    public void setAccentBackground(Drawable drawable) {
        // Style setters register no observer. Each one only stores its value and sets its own bit,
        // 4 here, which mask 1028 checks.
        this.accentBackground = drawable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.accentBackground);
        requestRebind();
    }

    @Override // app.databinding.SubscriptionOptionsBaseBinding
    public void setAccentColor(Integer n) {
        this.accentColor = n;
        synchronized (this) {
            // Bit 16 is read through mask 1040 and unboxed for all three options.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.accentColor);
        requestRebind();
    }

    @Override // app.databinding.SubscriptionOptionsBaseBinding
    public void setAccentPromotionBackground(Drawable drawable) {
        this.accentPromotionBackground = drawable;
        synchronized (this) {
            // Bit 8 matches mask 1032.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.accentPromotionBackground);
        requestRebind();
    }

    @Override // app.databinding.SubscriptionOptionsBaseBinding
    public void setAccentPromotionColor(Integer n) {
        this.accentPromotionColor = n;
        synchronized (this) {
            // Bit 2 matches mask 1026. The color stays boxed, so a null value reaches the options
            // unchanged.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.accentPromotionColor);
        requestRebind();
    }

    @Override // app.databinding.SubscriptionOptionsBaseBinding
    public void setPrimaryBackgroundColor(Integer n) {
        this.primaryBackgroundColor = n;
        synchronized (this) {
            // Bit 32 matches mask 1056, where a null color becomes 0.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.primaryBackgroundColor);
        requestRebind();
    }

    @Override // app.databinding.SubscriptionOptionsBaseBinding
    public void setSubscriptionModel(SubscriptionSelectionViewModel subscriptionSelectionViewModel) {
        // Observer slot 0 moves to the new model. Bit 1 sits in every model mask, so all three
        // items and the selection are read again.
        updateRegistration(0, subscriptionSelectionViewModel);
        this.subscriptionModel = subscriptionSelectionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        SubscriptionSelectionViewModel subscriptionSelectionViewModel = (SubscriptionSelectionViewModel) object;
        // Field 0 counts like a new model. The other ids mark only the bit of the single value
        // they drive; for example, 79 marks 128, which among the inner masks only 1153 for the
        // selection contains.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 44:
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 55:
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case 79:
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 120:
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    @Override // callback.ClickHandler.ClickCallback
    public final void onClick(int sourceId, View view) {
        // Each branch first selects the option in the model and then logs; with no model set, the
        // click does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    SubscriptionSelectionViewModel model = this.subscriptionModel;
                    if (model != null) {
                        // Monthly selects 1, the value that sets monthSelected in executeBindings.
                        model.selectOption(1);
                        String name = "click_spinner_option_month_" + model.getMonthItem().getPremiumType().name();
                        LinkedHashMap map = new LinkedHashMap<>();
                        String country = Locale.getDefault().getCountry();
                        map.put("country", country);
                        String language = Locale.getDefault().getLanguage();
                        map.put("language", language);
                        // The event name is the prefix plus the enum name of the item's premium
                        // type. The map keeps insertion order, so country comes before language.
                        AnalyticsLogger.logEvent(name, map, null);
                    }
                }
                return;
            }
            SubscriptionSelectionViewModel model2 = this.subscriptionModel;
            if (model2 != null) {
                // Bestseller selects 2 and logs with the half-year item's premium type.
                model2.selectOption(2);
                String name2 = "click_spinner_option_half_year_" + model2.getHalfYearItem().getPremiumType().name();
                LinkedHashMap map2 = new LinkedHashMap<>();
                String country2 = Locale.getDefault().getCountry();
                map2.put("country", country2);
                String language2 = Locale.getDefault().getLanguage();
                map2.put("language", language2);
                AnalyticsLogger.logEvent(name2, map2, null);
            }
            return;
        }
        SubscriptionSelectionViewModel model3 = this.subscriptionModel;
        if (model3 != null) {
            // Cheapest selects 3, the year option, which matches the year item it displays.
            model3.selectOption(3);
            String name3 = "click_spinner_option_year_" + model3.getYearItem().getPremiumType().name();
            LinkedHashMap map3 = new LinkedHashMap<>();
            String country3 = Locale.getDefault().getCountry();
            map3.put("country", country3);
            String language3 = Locale.getDefault().getLanguage();
            map3.put("language", language3);
            AnalyticsLogger.logEvent(name3, map3, null);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer promotionColor = this.accentPromotionColor;
        Drawable background = this.accentBackground;
        SubscriptionSelectionViewModel model = this.subscriptionModel;
        Drawable promotionBackground = this.accentPromotionBackground;
        Integer color = this.accentColor;
        Integer primaryColor = this.primaryBackgroundColor;
        boolean monthSelected;
        boolean halfYearSelected;
        boolean yearSelected;
        SubscriptionItem yearItem;
        SubscriptionItem monthItem;
        SubscriptionItem halfYearItem;
        // 1985 joins the four model masks. When none of them is set, every item stays null and
        // every selected flag false, and the setters that take these values run only under those
        // same masks.
        if ((dirty & 1985) != 0) {
            // Mask 1153 is bit 1, 128 or 1024. A null model yields 0, so no option is marked
            // selected.
            if ((dirty & 1153) != 0) {
                int selected;
                if (model != null) {
                    selected = model.getSelectedOption();
                } else {
                    selected = 0;
                }
                // 1 = month, 2 = half year, 3 = year
                monthSelected = selected == 1;
                halfYearSelected = selected == 2;
                yearSelected = selected == 3;
            } else {
                yearSelected = false;
                halfYearSelected = false;
                monthSelected = false;
            }
            // Each item is fetched only when its own bit, bit 1 or bit 1024 is set. For example,
            // dirty 256 from field 44 fetches just the half-year item, since 256 & 1089 and 256 &
            // 1537 are both 0.
            yearItem = (dirty & 1089) != 0 && model != null ? model.getYearItem() : null;
            if ((dirty & 1281) != 0 && model != null) {
                halfYearItem = model.getHalfYearItem();
            } else {
                halfYearItem = null;
            }
            monthItem = (dirty & 1537) != 0 && model != null ? model.getMonthItem() : null;
        } else {
            yearItem = null;
            monthItem = null;
            halfYearItem = null;
            yearSelected = false;
            halfYearSelected = false;
            monthSelected = false;
        }
        int accentColorValue;
        // safeUnbox maps a null color to 0.
        if ((dirty & 1040) != 0) {
            accentColorValue = ViewDataBinding.safeUnbox(color);
        } else {
            accentColorValue = 0;
        }
        int primaryColorValue = (dirty & 1056) != 0 ? ViewDataBinding.safeUnbox(primaryColor) : 0;
        // Only a full refresh wires the three click listeners and the fixed top texts; the monthly
        // option gets no top text.
        if ((dirty & 1024) != 0) {
            this.cheapestOption.setOnClickListener(this.onCheapestClickListener);
            SubscriptionViewItem cheapestItemView = this.cheapestOption;
            cheapestItemView.setSubscriptionTopText(cheapestItemView.getResources().getString(R.string.cheapest));
            this.bestsellerOption.setOnClickListener(this.onBestsellerClickListener);
            SubscriptionViewItem bestsellerItemView = this.bestsellerOption;
            bestsellerItemView.setSubscriptionTopText(bestsellerItemView.getResources().getString(R.string.bestseller));
            this.monthlyOption.setOnClickListener(this.onMonthlyClickListener);
        }
        if ((dirty & 1089) != 0) {
            this.cheapestOption.setItem(yearItem);
        }
        if ((dirty & 1153) != 0) {
            // Year selection highlights the cheapest option and half-year selection the
            // bestseller, mirroring the click ids.
            this.cheapestOption.setSubsSelected(yearSelected);
            this.bestsellerOption.setSubsSelected(halfYearSelected);
            this.monthlyOption.setSubsSelected(monthSelected);
        }
        // Each style value is applied in the same way to all three options.
        if ((dirty & 1028) != 0) {
            this.cheapestOption.setAccentBackground(background);
            this.bestsellerOption.setAccentBackground(background);
            this.monthlyOption.setAccentBackground(background);
        }
        if ((dirty & 1040) != 0) {
            this.cheapestOption.setAccentColor(accentColorValue);
            this.bestsellerOption.setAccentColor(accentColorValue);
            this.monthlyOption.setAccentColor(accentColorValue);
        }
        if ((dirty & 1026) != 0) {
            this.cheapestOption.setAccentPromotionColor(promotionColor);
            this.bestsellerOption.setAccentPromotionColor(promotionColor);
            this.monthlyOption.setAccentPromotionColor(promotionColor);
        }
        if ((dirty & 1032) != 0) {
            this.cheapestOption.setAccentPromotionBackground(promotionBackground);
            this.bestsellerOption.setAccentPromotionBackground(promotionBackground);
            this.monthlyOption.setAccentPromotionBackground(promotionBackground);
        }
        if ((dirty & 1056) != 0) {
            this.cheapestOption.setPrimaryBackgroundColor(primaryColorValue);
            this.bestsellerOption.setPrimaryBackgroundColor(primaryColorValue);
            this.monthlyOption.setPrimaryBackgroundColor(primaryColorValue);
        }
        // Mask 1281 carries field 44's bit 256, and mask 1537 carries field 55's bit 512.
        if ((dirty & 1281) != 0) {
            this.bestsellerOption.setItem(halfYearItem);
        }
        if ((dirty & 1537) != 0) {
            this.monthlyOption.setItem(monthItem);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no child bindings, so only this binding's own bits count.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 1024 alone. Every mask in executeBindings contains it, so one pass rewires
            // the listeners and reads every value again.
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }
}
