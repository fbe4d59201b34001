package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served.
 * Maps a layout id (and the root's "layout/<name>_0" tag) to the binding class of that layout.
 */
public abstract class DataBinderMapper {

    /** Returns the binding for a layout this mapper knows, else null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The same for a layout with several roots (a merge). */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Turns a root tag back into its layout id, 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** The mappers of the libraries this module depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
