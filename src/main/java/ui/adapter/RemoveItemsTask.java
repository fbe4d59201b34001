/*
 * Removes every selectable item between the scrollable headers and footers of a
 * BaseSectionAdapter, hiding each one and taking it out of items while busy is true. Afterwards it
 * clears removalPending and updates the fast-scroll helper if there is one.
 */
package ui.adapter;

import java.util.Objects;

import items.FlexibleItem;
import items.SelectableItem;

public class RemoveItemsTask implements Runnable {
    public final BaseSectionAdapter adapter;

    public RemoveItemsTask(BaseSectionAdapter baseSectionAdapter) {
        this.adapter = baseSectionAdapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        BaseSectionAdapter baseSectionAdapter = this.adapter;
        baseSectionAdapter.busy = true;
        // Walks backwards so that removing an entry never shifts positions still to be visited.
        // With c() of 10, 2 scrollable footers and 1 header, positions 7 down to 0 are visited.
        for (int position = baseSectionAdapter.c() - this.adapter.scrollableFooters.size() - 1; position >= Math.max(0, this.adapter.scrollableHeaders.size() - 1); position--) {
            FlexibleItem item = this.adapter.getItem(position);
            if (this.adapter.isSelectable(item)) {
                BaseSectionAdapter baseSectionAdapter2 = this.adapter;
                SelectableItem selectableItem = (SelectableItem) item;
                Objects.requireNonNull(baseSectionAdapter2);
                if (position >= 0) {
                    Objects.requireNonNull(baseSectionAdapter2.logger);
                    selectableItem.setHidden(true);
                    baseSectionAdapter2.items.remove(position);
                    baseSectionAdapter2.a.f(position, 1);
                }
            }
        }
        this.adapter.removalPending = false;
        if (this.adapter.hasFastScrollHelper()) {
            this.adapter.fastScrollHelper.update();
        }
        this.adapter.busy = false;
    }
}
