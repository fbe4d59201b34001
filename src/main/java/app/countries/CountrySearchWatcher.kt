/*
 * Pushes every edit of the country search field into the activity's view model and filters the
 * list again.
 */
package app.countries

import com.fendelio.s.eltelio.BR
import android.text.Editable
import android.text.TextWatcher
import com.fendelio.s.eltelio.countries.AllCountriesActivity

class CountrySearchWatcher(private val activity: AllCountriesActivity) : TextWatcher {

    // Implementation

    override fun afterTextChanged(query: Editable) {
        activity.countriesViewModel.apply {
            // The query is stored and announced to data binding before filtering, so the filter
            // reads the new text.
            this.query = query.toString()
            notifyPropertyChanged(BR.query)
            filterCountries()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* no-op */ }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { /* no-op */ }
}
