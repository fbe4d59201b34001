/*
 * Abstract base that holds two views mapped from the ban header layout: the upper-half line view
 * and the included header's own binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BanHeaderBaseBinding extends ViewDataBinding {
    public BanHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View banHeaderLineUpperHalf, LinearLayout linearLayout2, BansHeaderBinding3 headerInclude
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banHeaderLineUpperHalf = banHeaderLineUpperHalf;
        this.headerInclude = headerInclude;
    }
    public final View banHeaderLineUpperHalf;
    /**
     * Its pending bindings are run and invalidated together with this binding's own.
     */
    public final BansHeaderBinding3 headerInclude;
}
