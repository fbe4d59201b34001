/*
 * Base view holder that, in grid mode, wraps the item view in a new FrameLayout and keeps the
 * inner view in wrappedView. The wrapper's layout params, background and elevation come from that
 * inner view. getItemView returns the view the subclasses attach listeners to, and getSafePosition
 * falls back to boundPosition when g() gives -1.
 */
package app.recycler;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import app.compat.PropertyAnimation;
import app.compat.ViewSupport;
import ui.adapter.BaseSectionAdapter;

public abstract class SelectableViewHolder extends RecyclerView.ViewHolder {
    public View wrappedView;
    public int boundPosition = -1;

    public SelectableViewHolder(View view, BaseSectionAdapter adapter, boolean isGrid) {
        super(isGrid ? new FrameLayout(view.getContext()) : view);
        if (isGrid) {
            // The layout manager converts the inner view's own params, so the wrapper gets params
            // that fit the list's layout.
            this.itemView.setLayoutParams(adapter.recyclerView.getLayoutManager().generateLayoutParams(view.getLayoutParams()));
            ((FrameLayout) this.itemView).addView(view);
            WeakHashMap<View, PropertyAnimation> weakHashMap = ViewSupport.animators;
            float w = ViewSupport.ElevationApi.getElevation(view);
            // Only a positive elevation copies the inner view's background and elevation onto the
            // wrapper; flat views leave the wrapper without them.
            if (w > 0.0f) {
                ViewSupport.BackgroundApi.setBackground(this.itemView, view.getBackground());
                ViewSupport.ElevationApi.setElevation(this.itemView, w);
            }
            this.wrappedView = view;
        }
    }

    public final View getItemView() {
        // Non-grid holders leave wrappedView null and use itemView itself.
        View view = this.wrappedView;
        return view == null ? itemView : view;
    }

    /**
     * boundPosition starts at -1 and is not set in this class, so -1 can still be returned.
     */
    public final int getSafePosition() {
        int position = g();
        return position == -1 ? boundPosition : position;
    }
}
