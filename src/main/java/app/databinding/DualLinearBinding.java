/*
 * Holds a top and a bottom LinearLayout for a layout bound to a BanListState. Subclasses implement
 * setViewModel, and the static inflate creates an instance from view_bans_available_hours.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;

import banlist.BanListState;

public abstract class DualLinearBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public BanListState viewModel;
    public final LinearLayout bottomLayout;
    public final LinearLayout topLayout;

    public DualLinearBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout topLayout2, LinearLayout bottomLayout2) {
        super(bindingComponent, root, localFieldCount);
        this.topLayout = topLayout2;
        this.bottomLayout = bottomLayout2;
    }

    public abstract void setViewModel(BanListState setViewModel);

    /**
     * DataBindingUtil.inflate returns the binding chosen for that layout, so the layout has to be
     * bound to this type or a subclass of it. attachToRoot keeps its usual LayoutInflater meaning.
     */
    public static DualLinearBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_bans_available_hours, root, attachToRoot);
    }
}
