/*
 * Binds one card in a list of bans to a presenter view model, filling two count texts and sending
 * card taps back to the presenter. Setting the presenter registers it for property callbacks and
 * marks bit 0x1, its eco and city count changes mark 0x2 and 0x4, and invalidateAll marks 0x8.
 * Each marking schedules a rebind. executeBindings later reads and clears the bits under the
 * object's lock and recomputes only the texts whose bits are set. Taps go through a ClickHandler
 * into onClick, which reads the presenter at tap time.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import bans.view.BanIxsaLixViewModel;

public class CityBanItemBinding extends CardBinding implements ClickHandler.ClickCallback {

    /**
     * Maps layout ids to slots in the array filled by mapBindings; slots 0 to 3 are not listed, so
     * those views are found by their binding tags instead.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.fendelio.s.eltelio.R.id.title_city_eco, 4);
        viewIds.put(com.fendelio.s.eltelio.R.id.line_top, 5);
        viewIds.put(com.fendelio.s.eltelio.R.id.imageView2, 6);
        viewIds.put(com.fendelio.s.eltelio.R.id.line_bottom, 7);
        viewIds.put(com.fendelio.s.eltelio.R.id.padding, 8);
        viewIds.put(com.fendelio.s.eltelio.R.id.adView, 9);
        viewIds.put(com.fendelio.s.eltelio.R.id.eco_icon, 10);
        viewIds.put(com.fendelio.s.eltelio.R.id.city_icon, 11);
        viewIds.put(com.fendelio.s.eltelio.R.id.info_icon, 12);
        viewIds.put(com.fendelio.s.eltelio.R.id.arrow, 13);
        viewIds.put(com.fendelio.s.eltelio.R.id.title_else_ban, 14);
    }

    // views
    @NonNull
    public final ConstraintLayout cardLayout;
    // listeners
    public final View.OnClickListener cardClickListener;

    public CityBanItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 to 14: the root, three tagged views and the eleven
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIds));
    }

    private CityBanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CardView) bindings[9]
                , (ImageView) bindings[13]
                , (TextView) bindings[3]
                , (ImageView) bindings[11]
                , (TextView) bindings[2]
                , (ImageView) bindings[10]
                , (ImageView) bindings[6]
                , (ImageView) bindings[12]
                , (View) bindings[7]
                , (View) bindings[5]
                , (View) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[14]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.cityCountView.setTag(null);
        this.ecoCountView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[1];
        this.cardLayout.setTag(null);
        setRootTag(root);
        // listeners
        cardClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending presenter or count bits are replaced by the
            // full-rebind bit, which every mask in executeBindings includes.
            mDirtyFlags = 0x8L;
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
    public void setPresenter(@Nullable BanIxsaLixViewModel Presenter) {
        // Registers the presenter under local field id 0, so its property changes reach
        // onFieldChange as case 0.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((BanIxsaLixViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for the three ids it tracks, which makes the library schedule a rebind;
     * any other property change is ignored.
     */
    private boolean onChangePresenter(BanIxsaLixViewModel Presenter, int fieldId) {
        // field id 0: whole object, 25: eco ban count, 15: city ban count
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.ecoBanCount) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.cityBanCount) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Reads the field once so the null check and the call see the same presenter; with no
        // presenter the tap is dropped.
        BanIxsaLixViewModel presenter = mPresenter;
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.listener.onCityEcoClick(presenter.city, presenter.bans);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are swapped to zero inside the lock, a change that arrives during
            // this pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BanIxsaLixViewModel presenter = mPresenter;
        String ecoCountText;
        String cityCountText;

        // 0xf is any of the four bits, 0xd is presenter, city count or full rebind, and 0xb is
        // presenter, eco count or full rebind. For example, a lone eco count change (0x2) rebuilds
        // only the eco text and leaves the city view untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // A missing presenter is shown as a count of 0 rather than leaving the old text.
                int presenterGetCityBanCount2 = presenter != null ? presenter.getCityBanCount2() : 0;
                cityCountText = this.cityCountView.getResources()
                        .getString(com.fendelio.s.eltelio.R.string.count_of_ban_for_city, Integer.valueOf(presenterGetCityBanCount2));
            } else {
                cityCountText = null;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                int presenterGetEcoBanCount2;
                if (presenter != null) {
                    presenterGetEcoBanCount2 = presenter.getEcoBanCount2();
                } else {
                    presenterGetEcoBanCount2 = 0;
                }
                this.ecoCountView.getResources().getQuantityString(com.fendelio.s.eltelio.R.plurals.x_count_eco, presenterGetEcoBanCount2, Integer.valueOf(presenterGetEcoBanCount2));
                // The count both picks the plural form and fills the format argument, so a count
                // of 1 and a count of 5 can use different wordings.
                ecoCountText = this.ecoCountView.getResources()
                        .getQuantityString(com.fendelio.s.eltelio.R.plurals.x_count_eco, presenterGetEcoBanCount2, Integer.valueOf(presenterGetEcoBanCount2));
            } else {
                ecoCountText = null;
            }
        } else {
            ecoCountText = null;
            cityCountText = null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.cityCountView, cityCountText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.ecoCountView, ecoCountText);
        }
        // Only a full rebind attaches the listener, and the constructor requests one, so the
        // listener is attached in the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardLayout.setOnClickListener(cardClickListener);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: presenter
        0x2L: presenter's eco ban count
        0x4L: presenter's city ban count
        0x8L: full rebind
    */
}
