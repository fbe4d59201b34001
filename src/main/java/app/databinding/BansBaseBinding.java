/*
 * Abstract base for the bans screen binding that keeps the views mapped from its layout as public
 * final fields and leaves setting the view model to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel;
import com.fendelio.s.eltelio.widget.OverScrollRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class BansBaseBinding extends ViewDataBinding {
    public BansBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, ConstraintLayout contentLayout, LinearLayout linearLayout
        , LinearLayout linearLayout2, TextView emptyText, LinearLayout headerLayout
        , LinearLayout llFooter, Spinner sortSpinner, OverScrollRecyclerView banList
        , SwitchButton enableSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.headerLayout = headerLayout;
        this.llFooter = llFooter;
        this.sortSpinner = sortSpinner;
        this.banList = banList;
        this.enableSwitch = enableSwitch;
        // footerLayout and llFooter refer to the same LinearLayout instance, so either name
        // reaches the same view.
        this.footerLayout = llFooter;
    }
    public abstract void setViewModel(BansViewModel viewModel);
    /**
     * Public and mutable; nothing in this class assigns it, so it stays null until a subclass sets
     * it.
     */
    public  BansViewModel viewModel;
    public final FrameLayout container;
    public final ConstraintLayout contentLayout;
    public final TextView emptyText;
    public final LinearLayout headerLayout;
    public final LinearLayout llFooter;
    public final Spinner sortSpinner;
    public final OverScrollRecyclerView banList;
    public final SwitchButton enableSwitch;
    /** The footer under the name the bans binding reads it by. */
    public final LinearLayout footerLayout;
}
