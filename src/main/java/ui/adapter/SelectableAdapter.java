/*
 * Base RecyclerView adapter that keeps a synchronized, ascending set of selected positions and
 * marks each bound item view as activated when its position is in that set.
 * TouchSelectionViewHolders for which v() is true are also kept in boundHolders. getScrollHelper
 * lazily picks a layout helper from the attached RecyclerView.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.TouchSelectionViewHolder;

import eu.davidea.fastscroller.FastScroller;

import layout.DefaultLayoutManager;
import layout.HelperLayoutManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import logging.Logger2;

import settings.LogSettings;

public abstract class SelectableAdapter extends RecyclerView.Adapter implements FastScroller.d_2, FastScroller.f_2 {
    public final Set<TouchSelectionViewHolder> boundHolders;
    public boolean enabled = false;
    public Logger2 logger;
    public RecyclerView recyclerView;
    public HelperLayoutManager scrollHelper;
    public final Set<Integer> selectedPositions;
    public FastScroller.e_2 scrollState = new FastScroller.e_2();

    /**
     * Sets the shared LogSettings.tag default only when it is unset, so a tag chosen earlier is
     * kept for this adapter's logger.
     */
    public SelectableAdapter() {
        if (LogSettings.tag == null) {
            LogSettings.tag = "FlexibleAdapter";
        }
        this.logger = new Logger2(LogSettings.tag, 0);
        this.selectedPositions = Collections.synchronizedSet(new TreeSet());
        this.boundHolders = new HashSet();
    }

    /**
     * Returns a read-only view, so callers see later additions but cannot change the set
     * themselves.
     */
    public Set<TouchSelectionViewHolder> getBoundHolders() {
        return Collections.unmodifiableSet(this.boundHolders);
    }

    /**
     * Resolves once and caches: reuses the layout manager if it is a HelperLayoutManager,
     * otherwise wraps the RecyclerView in a DefaultLayoutManager. With no layout manager it
     * returns null and tries again on the next call; recyclerView must already be set.
     */
    public HelperLayoutManager getScrollHelper() {
        if (this.scrollHelper == null) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager instanceof HelperLayoutManager) {
                this.scrollHelper = (HelperLayoutManager) layoutManager;
            } else if (layoutManager != null) {
                this.scrollHelper = new DefaultLayoutManager(this.recyclerView);
            }
        }
        return this.scrollHelper;
    }

    public int getSelectedCount() {
        return this.selectedPositions.size();
    }

    public boolean isSelected(int i) {
        return this.selectedPositions.contains(Integer.valueOf(i));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        if (holder instanceof TouchSelectionViewHolder) {
            TouchSelectionViewHolder touchSelectionViewHolder = (TouchSelectionViewHolder) holder;
            touchSelectionViewHolder.getItemView().setActivated(this.selectedPositions.contains(Integer.valueOf(i)));
            touchSelectionViewHolder.getItemView().isActivated();
            if (touchSelectionViewHolder.v()) {
                this.boundHolders.add(touchSelectionViewHolder);
                Logger2 currentLogger = this.logger;
                this.boundHolders.size();
                Objects.requireNonNull(currentLogger);
            } else {
                Logger2 currentLogger = this.logger;
                holder.v();
                Objects.requireNonNull(currentLogger);
            }
            return;
        }
        // Holders that are not TouchSelectionViewHolder only get the activated flag and are not
        // tracked in boundHolders.
        holder.c.setActivated(this.selectedPositions.contains(Integer.valueOf(i)));
    }

    public final boolean deselect(int i) {
        return this.selectedPositions.remove(Integer.valueOf(i));
    }
}
