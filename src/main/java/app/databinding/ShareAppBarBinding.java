package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.main.BansNavigationView;
import com.fendelio.s.eltelio.main.view.BansBottomNavigationView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import analytics.AnalyticsLogger;
import callback.ClickHandler;
import promo.PromoViewModelHolder;

public class ShareAppBarBinding extends MainBinding2 implements ClickHandler.ClickCallback {

    /**
     * Maps view ids with no binding expressions to slots in the bindings array. Slots 0 and 1, the
     * root drawer layout and the promo image, are filled from tagged views instead.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.share_app_bar_layout, 2);
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.share_message, 4);
        VIEW_IDS.put(R.id.bottom_navigation, 5);
        VIEW_IDS.put(R.id.navigation_view, 6);
    }

    public final ImageView promoImage;
    public final android.view.View.OnClickListener clickCallback;
    /**
     * Bit 0x1 means the view model was replaced and 0x2 means full invalidation. Starting at -1
     * reports pending bindings until the first pass clears it.
     */
    public long dirtyFlags = -1;

    public ShareAppBarBinding(DataBindingComponent _bindingComponent, View _root) {
        // 7 is the bindings array size, covering slots 0 to 6.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, VIEW_IDS));
    }

    private ShareAppBarBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0,
                (BansBottomNavigationView) bindings[5],
                (DrawerLayout) bindings[0],
                (BansNavigationView) bindings[6],
                (AppBarLayout) bindings[2],
                (TextView) bindings[4],
                (Toolbar) bindings[3]
        );
        // Clears the tag used to locate this view during mapping.
        this.drawerLayout.setTag(null);
        this.promoImage = (ImageView) bindings[1];
        this.promoImage.setTag(null);
        // Lets the binding be looked up from its root view.
        _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Source id 1 comes back to onCallbackClick. There is only one clickable source, so the id
        // is not checked there.
        this.clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(PromoViewModelHolder viewModelHolder) {
        this.viewModel = viewModelHolder;
        synchronized (this) {
            // executeBindings acts only on 0x2, so a new view model changes no view. The click
            // handler reads viewModel at click time instead.
            this.dirtyFlags |= 0x1L;
        }
        // Same property id that PromotionBinding notifies for its view model.
        notifyPropertyChanged(BR.vm);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change is consumed.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackView) {
        // Read once so the null check and the call use the same reference. Without a view model
        // the click is ignored and nothing is logged.
        PromoViewModelHolder viewModelHolder = viewModel;

        boolean hasViewModel = false;
        if (viewModelHolder != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            viewModelHolder.viewModel.onPromoButtonClick();

            Map<String, String> params = new LinkedHashMap<>();
            AnalyticsLogger.logEvent("promo_tp_gp_button_click", params, null);
        }
    }

    @Override
    public void executeBindings() {
        long flags = 0;
        // Snapshot and clear under the lock, so flags set while binding mark a new pass instead of
        // being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 0x2L) != 0) {
            this.promoImage.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops bit 0x1, which executeBindings ignores anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
