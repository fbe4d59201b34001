/*
 * Routes clicks and long clicks on a row to the adapter's listeners and keeps the row's activated
 * state in step with the adapter's selection. The constructor registers this holder on getItemView
 * only for the listeners the adapter has at that moment. After a listener acts,
 * updateActivatedState compares the view with isSelected and may end the adapter's action mode.
 * Each handler first checks isSelectable for getSafePosition and does nothing for unselectable
 * rows.
 */
package app.recycler;

import android.view.MotionEvent;
import android.view.View;

import ui.adapter.BaseSectionAdapter;
import ui.item.FlexibleItem;
import ui.selection.SelectionListener;

public abstract class TouchSelectionViewHolder
        extends
                SelectableViewHolder
        implements
                View.OnClickListener,
                View.OnLongClickListener,
                View.OnTouchListener
{
    public final BaseSectionAdapter selectionAdapter;
    /**
     * Clicks reach the click listener only while this is 0.
     */
    public int selectionMode = 0;
    /**
     * Set when a long click arrives and there is no long-click listener, in which case the long
     * click is reported as unhandled.
     */
    public boolean pendingLongPress = false;
    public boolean selectedOnTouch = false;

    public TouchSelectionViewHolder(View view, BaseSectionAdapter selectionAdapter, boolean isGrid) {
        super(view, selectionAdapter, isGrid);
        this.selectionAdapter = selectionAdapter;
        if(selectionAdapter.clickListener!=null) {
            this.getItemView().setOnClickListener(this);
        }
        if(selectionAdapter.longClickListener!=null) {
            this.getItemView().setOnLongClickListener(this);
        }
    }

    /**
     * False when the adapter has no item at the position.
     */
    public final boolean isItemActivatable() {
        FlexibleItem item = this.selectionAdapter.getItem(getSafePosition());
        return item != null && item.isSelectable();
    }

    /**
     * Returns early for positions the adapter does not allow activating. The view changes only
     * when its activated flag disagrees with the selection. If the changed row is the pivot while
     * action mode is active, action mode is finished.
     */
    public void updateActivatedState() {
        int position = getSafePosition();
        if (!selectionAdapter.isActivatable(position)) {
            return;
        }
        boolean isSelected = selectionAdapter.isSelected(position);
        if ((this.getItemView().isActivated() && !isSelected) ||
                (!this.getItemView().isActivated() && isSelected)) {
            this.getItemView().setActivated(isSelected);
            if (selectionAdapter.getPivotPosition() == position && this.selectionAdapter.isActionModeActive()) {
                this.selectionAdapter.actionMode.finish();
            }
            this.getItemView().isActivated();
        }
    }

    @Override
    public void onClick(View view) {
        int position = getSafePosition();
        if (!this.selectionAdapter.isSelectable(position)) {
            return;
        }
        // Only a true return from the listener triggers updateActivatedState.
        if (selectionAdapter.clickListener != null && selectionMode == 0) {
            if(this.selectionAdapter.clickListener.onItemClick(view, position)) {
                updateActivatedState();
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getSafePosition();
        if (!this.selectionAdapter.isSelectable(position)) {
            return false;
        }
        // With a listener present, the long click is consumed and the activated state is
        // rechecked.
        if (selectionAdapter.longClickListener != null) {
            SelectionListener listener = selectionAdapter.selectionListener;
            selectionAdapter.longClickListener.onItemLongClick(position);
            updateActivatedState();
            return true;
        }
        this.pendingLongPress = true;
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int position = getSafePosition();

        if (this.selectionAdapter.isSelectable(position) && isItemActivatable()) {
            int action = motionEvent.getActionMasked();
            if (action == 0) {
                SelectionListener listener = selectionAdapter.selectionListener;
            }
        }
        // Always returns false, so the touch is not consumed and click and long-click handling
        // still run.
        return false;
    }
}
