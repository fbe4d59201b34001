/*
 * Shows the bans screen over a BansViewModel, with a filter badge and a duration dropdown. Two
 * private callable classes turn view-model data into UI updates. One sets the filter icon's badge
 * count from the current filter. The other refills the dropdown adapter and reselects the current
 * duration. FilterDropdownAdapter greys out durations that the view model reports as unavailable.
 * The binding is lateinit, so it must be assigned before the spinner callback runs.
 */
package com.fendelio.s.eltelio.bans

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.filter.model.CountriesFilter
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.filter.view.FilterActionBarIcon
import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel
import app.databinding.BansBaseBinding

class BansFragment : Fragment() {

    lateinit var binding: BansBaseBinding

    val viewModel: BansViewModel by viewModels()

    private inner class PrepareFilterIcon(private val filterActionBarIcon: FilterActionBarIcon) :
        (Int) -> Unit {
        // The count argument is ignored, and the badge number is computed from the view model's
        // current filter instead.
        override fun invoke(count: Int) {
            val bansViewModel = viewModel
            val filtersCounter = bansViewModel.filtersCounter
            // Only the countries part of the current filter is counted
            val filtersCount = when (val filter = bansViewModel.viewState.filter) {
                is CountriesFilter -> filtersCounter.countSelected(filter)
                is FiltersWrapper -> try {
                    // A wrapper may hold several filters, and only the first CountriesFilter is
                    // counted. If there is none, first() throws and the countries default count is
                    // shown.
                    filtersCounter.countSelected(
                        filter.filters.filterIsInstance<CountriesFilter>().first()
                    )
                } catch (e: NoSuchElementException) {
                    filtersCounter.countries.defaultCount()
                }
                else -> 0
            }
            filterActionBarIcon.setFiltersCount(filtersCount)
        }
    }

    private inner class PrepareQuickFilterSpinner(private val adapter: FilterDropdownAdapter) :
        (List<String>) -> Unit {
        override fun invoke(filters: List<String>) {
            adapter.clear()
            adapter.addAll(filters)
            // The selected row is the position of the current duration in getAvailableDurations(),
            // so the filters list must follow that order. indexOf gives -1 when the duration is
            // absent.
            binding.sortSpinner.setSelection(
                viewModel.getAvailableDurations().indexOf(viewModel.viewState.selectedDuration)
            )
        }
    }

    inner class FilterDropdownAdapter(context: Context, list: List<String>) :
        ArrayAdapter<String>(context, R.layout.item_days_filter, list) {

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent) as TextView
            // The row position indexes straight into getAvailableDurations(), so the adapter rows
            // must match that list. For example, row 2 is coloured by the availability of the
            // third duration.
            val duration = viewModel.getAvailableDurations()[position]
            view.setTextColor(
                if (viewModel.available(duration)) Color.BLACK
                else ContextCompat.getColor(context, R.color.unavailable_text_color)
            )
            return view
        }
    }
}
