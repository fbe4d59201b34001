/*
 * Adds selection toggling to clicks and long clicks on selectable rows before the base holder
 * forwards them to the listeners.
 */
package app.recycler;

import android.view.View;

import ui.adapter.BaseSectionAdapter;

public abstract class ClickableViewHolder extends TouchSelectionViewHolder {
    public ClickableViewHolder(View view, BaseSectionAdapter adapter, boolean isGrid) {
        super(view, adapter, isGrid);
    }

    /**
     * Toggles the selection at position; when the item view's x or y is negative, it then passes
     * the position to the recycler view's k0.
     */
    public void revealPosition(int position) {

        this.selectionAdapter.toggleSelection(position, false);

        if (this.itemView.getX() < 0 || this.itemView.getY() < 0)
            this.selectionAdapter.recyclerView.k0(position);

    }

    @Override
    public void onClick(View view) {
        if (this.selectionAdapter.isSelectable(getSafePosition())) {
            int position = getSafePosition();
            if (this.selectionAdapter.isInSelectionMode(position)) {
                revealPosition(position);
            } else if (!this.selectionAdapter.isSelected(position)) {
                this.selectionAdapter.setSelected(position, false, false, false);
            }
        }
        super.onClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        int position = getSafePosition();
        if (this.selectionAdapter.isSelectable(position)) {
            revealPosition(position);
        }
        return super.onLongClick(view);
    }
}
