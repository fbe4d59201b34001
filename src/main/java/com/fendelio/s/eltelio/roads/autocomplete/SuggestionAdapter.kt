/*
 * Feeds a RecyclerView either a list of place suggestions or, when that list is empty and
 * showCurrentLocation is set, a single current-location row. getItemCount and getItemViewType
 * apply the same test, so onCreateViewHolder inflates the layout that matches each row.
 * onBindViewHolder then picks its branch by holder type. Clicks are routed through listener
 * objects that receive this adapter.
 */
package com.fendelio.s.eltelio.roads.autocomplete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractSuggestionBinding
import app.databinding.TitleBinding
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.location.model.Suggestion
import dialog.RouteClickListener
import com.fendelio.eltelio.roads.autocomplete.PlaceAutocompleteActions
import com.fendelio.eltelio.roads.autocomplete.RetryClickListener

internal class SuggestionAdapter(val listener: PlaceAutocompleteActions,
                                 val showCurrentLocation: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing this list does not itself notify the RecyclerView; the methods below read it on
     * each layout pass.
     */
    var suggestions: List<Suggestion> = emptyList()

    /**
     * An empty list with showCurrentLocation true gives 1 row, an empty list with it false gives 0
     * rows, and otherwise there is one row per suggestion.
     */
    override fun getItemCount(): Int = if (showCurrentLocation && suggestions.isEmpty()) 1 else suggestions.size

    override fun getItemViewType(position: Int): Int =
            when { showCurrentLocation && suggestions.isEmpty() -> 0
                else -> 1
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SuggestionViewHolder) {
            val suggestion = suggestions[position]
            holder.binding.setSuggestion(suggestion)
            holder.binding.nameLabel.setOnClickListener(RouteClickListener(this, suggestion, 1))
            // Applies the new suggestion now rather than on the next frame, so a recycled row does
            // not briefly show its previous item.
            holder.binding.executePendingBindings()
        }
        else if(holder is CurrentLocationViewHolder) {
            holder.binding.titleView.setOnClickListener(RetryClickListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        if(viewType == 0) {
            val binding = DataBindingUtil.inflate<TitleBinding>(layoutInflater, R.layout.view_current_location_item, parent, false)
            return CurrentLocationViewHolder(binding)
        }
        else {
            val binding = DataBindingUtil.inflate<AbstractSuggestionBinding>(layoutInflater, R.layout.view_autocomplete_item, parent, false)
            return SuggestionViewHolder(binding)
        }
    }

    internal inner class SuggestionViewHolder(val binding: AbstractSuggestionBinding) : RecyclerView.ViewHolder(binding.root)

    internal inner class CurrentLocationViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root)
}
