package callback;

import android.view.View;

/**
 * The click listener the data binding layouts set on their clickable views: it hands each click to
 * the binding with the number the binding gave the view, and the binding's onClick picks the action.
 */
public final class ClickHandler implements View.OnClickListener {

    final ClickCallback mListener;
    final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }

    /** Implemented by a binding: runs the action of the view numbered sourceId. */
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
