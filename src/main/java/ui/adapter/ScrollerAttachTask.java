/*
 * Attaches or detaches the adapter's FastScrollHelper according to the attach flag, and does
 * nothing when the helper is already present for attach or already absent for detach.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import helpers.FastScrollHelper;

import java.util.List;
import java.util.Objects;

public class ScrollerAttachTask implements Runnable {
    public final BaseSectionAdapter adapter;
    public final boolean attach;

    public ScrollerAttachTask(BaseSectionAdapter baseSectionAdapter, boolean attach) {
        this.adapter = baseSectionAdapter;
        this.attach = attach;
    }

    @Override // java.lang.Runnable
    public void run() {
        boolean attach = this.attach;
        // A helper is only built when none exists, so repeated attach runs keep the first one; it
        // is built from the adapter's listener and container and then attached to the adapter's
        // recyclerView.
        if (attach && this.adapter.fastScrollHelper == null) {
            BaseSectionAdapter baseSectionAdapter = this.adapter;
            baseSectionAdapter.fastScrollHelper = new FastScrollHelper(baseSectionAdapter, baseSectionAdapter.helperListener, baseSectionAdapter.helperContainer);
            BaseSectionAdapter baseSectionAdapter2 = this.adapter;
            baseSectionAdapter2.fastScrollHelper.attach(baseSectionAdapter2.recyclerView);
            Objects.requireNonNull(this.adapter.logger);
        } else if (!attach && this.adapter.hasFastScrollHelper()) {
            // The helper is removed from its RecyclerView's F0 list before its recyclerView
            // reference is cleared, because that reference is the only path to the list; the
            // adapter field is nulled last.
            FastScrollHelper fastScrollHelper = this.adapter.fastScrollHelper;
            List<RecyclerView.q_2> list = fastScrollHelper.recyclerView.F0;
            if (list != null) {
                list.remove(fastScrollHelper);
            }
            fastScrollHelper.recyclerView = null;
            fastScrollHelper.update();
            this.adapter.fastScrollHelper = null;
            Objects.requireNonNull(this.adapter.logger);
        }
    }
}
