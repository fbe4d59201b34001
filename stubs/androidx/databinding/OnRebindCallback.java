package androidx.databinding;

/**
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), which is not served.
 * Told before and after a binding applies its pending changes; onPreBind may hold the pass back.
 */
public abstract class OnRebindCallback<T extends ViewDataBinding> {

    /** Called before the views are updated; false cancels this pass. */
    public boolean onPreBind(T binding) {
        return true;
    }

    /** Called when an onPreBind cancelled the pass. */
    public void onCanceled(T binding) {
    }

    /** Called after the views were updated. */
    public void onBound(T binding) {
    }
}
