/*
 * Binds a route search bar's start and destination labels to a SearchViewModel and routes its
 * three clicks back to that model. The model is observed as local field 0, and its ownLocation,
 * startLocationLabel and endLocationLabel notifications each set their own dirty bit.
 * executeBindings then updates only the texts those bits affect. Click listeners are created once
 * in the constructor and attached on a full refresh; each carries a source id that onClick
 * switches on to call the model.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.fendelio.s.eltelio.R;
import com.fendelio.eltelio.roads.SearchViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RoadSearchBinding extends SearchBinding3 implements ClickHandler.ClickCallback {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 model replaced or changed as a whole, 2 ownLocation, 4 startLocationLabel, 8
     * endLocationLabel, 16 full refresh; 32 and 64 record within a pass whether the start is the
     * own location.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallback60;
    public final View.OnClickListener mCallback58;
    public final View.OnClickListener mCallback59;

    static {
        // These two views have ids but no expressions, so they are located by id into slots 4 and
        // 5.
        sViewsWithIds.put(R.id.from_to, 4);
        sViewsWithIds.put(R.id.start_container, 5);
    }

    /**
     * Takes several root views: the first becomes the binding root, and all of them are searched
     * to fill the six binding slots.
     */
    public RoadSearchBinding(DataBindingComponent bindingComponent, View[] views) {
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 6, null, sViewsWithIds));
    }

    // The views are looked up once and handed to the super constructor
    private RoadSearchBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        super(bindingComponent, views[0], 1, (TextView)bindings[3], (ImageView)bindings[4], (ImageView)bindings[2], (TextView)bindings[1], (LinearLayout)bindings[5]);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.subtitleView.setTag(null);

        // Every root view is tagged, so the binding can be found from any of them.
        for (View v : views) {
            v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        }

        // These ids must match the cases in onClick: 1 opens the start picker, 2 swaps the
        // locations and 3 opens the destination picker.
        this.mCallback60 = new ClickHandler(this, 3);
        this.mCallback58 = new ClickHandler(this, 1);
        this.mCallback59 = new ClickHandler(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 also appears in masks 23 and 25, so a full refresh rewrites both labels as
            // well as attaching the listeners.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((SearchViewModel)observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        boolean rebind = false;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            rebind = true;
        } else if (fieldId == BR.ownLocation) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            rebind = true;
        } else if (fieldId == BR.startLocationLabel) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            rebind = true;
        } else if (fieldId == BR.endLocationLabel) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            rebind = true;
        }

        return rebind;
    }

    @Override
    public void setViewModel(SearchViewModel ViewModel) {
        this.updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.vm);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SearchViewModel ViewModel = this.viewModel;
        boolean isMyLocation = false;
        String title = null;
        if ((31L & dirtyFlags) != 0L) {
            // Mask 25 (full refresh, model or end label) refreshes the title from the end label;
            // with a null model the title stays null.
            if ((dirtyFlags & 25L) != 0L && ViewModel != null) {
                title = ViewModel.getEndLocationLabel();
            }

            // Mask 23 (full refresh, model, ownLocation or start label) decides the subtitle; with
            // a null model isMyLocation stays false.
            if ((dirtyFlags & 23L) != 0L) {
                if (ViewModel != null) {
                    isMyLocation = ViewModel.getOwnLocation();
                }
                if ((dirtyFlags & 23L) != 0L) {
                    if (isMyLocation) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
            }
        }

        String nameLabel = null;
        // The start label is read only when bit 32 marks a start that is not the own location, so
        // the getter is skipped whenever the own-location string is shown.
        if ((dirtyFlags & 32L) != 0L && ViewModel != null) {
            nameLabel = ViewModel.getStartLocationLabel();
        }

        String startName = null;
        if ((dirtyFlags & 23L) != 0L) {
            // Example: ownLocation true shows R.string.my_location; false shows
            // getStartLocationLabel(), or null text when there is no model.
            startName = isMyLocation ? this.subtitleView.getResources().getString(R.string.my_location) : nameLabel;
        }

        if ((16L & dirtyFlags) != 0L) {
            // The listeners never change, so they are attached only on a full refresh: the title
            // gets id 3, the icon id 2 and the subtitle id 1.
            this.titleView.setOnClickListener(this.mCallback60);
            this.iconView.setOnClickListener(this.mCallback59);
            this.subtitleView.setOnClickListener(this.mCallback58);
        }

        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if ((dirtyFlags & 23L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, startName);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        SearchViewModel ViewModel;
        switch(sourceId) {
            case 1:
                ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.navigation.openStartPicker();
                }
                break;
            case 2:
                ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.swapLocations();
                }
                break;
            case 3:
                ViewModel = this.viewModel;
                if (ViewModel != null) {
                    ViewModel.navigation.openDestinationPicker();
                }
        }

    }
}
