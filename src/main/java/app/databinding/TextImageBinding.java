/*
 * Abstract binding for a label, icon and value row with one Boolean variable, flag. The
 * constructor stores the label as titleText, the value as subtitleText and the icon. A subclass
 * implements setFlag, and isFlag returns the last stored value, null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding extends ViewDataBinding {
    public Boolean mFlag;
    public final TextView titleText;
    public final ImageView iconView;
    public final TextView subtitleText;

    public TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelText
        , ImageView iconView
        , androidx.constraintlayout.widget.ConstraintLayout container
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = labelText;
        this.iconView = iconView;
        this.subtitleText = valueText;
    }
    public abstract void setFlag(Boolean flag);

    public Boolean isFlag() {
        return mFlag;
    }
}
