/*
 * Abstract binding base with two string variables, title and subtitle, and no views; a
 * layout-specific subclass supplies the setters that write them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringBinding extends ViewDataBinding {
    public String mTitle;
    public String mSubtitle;

    public StringBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);

}
