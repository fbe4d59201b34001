/*
 * Click listener that asks the SuggestionAdapter's listener to use the current location; the
 * clicked view is ignored.
 */
package com.fendelio.eltelio.roads.autocomplete;

import android.view.View;
import com.fendelio.s.eltelio.roads.autocomplete.SuggestionAdapter;

public final class RetryClickListener implements android.view.View.OnClickListener {
    public final SuggestionAdapter owner;

    public RetryClickListener(SuggestionAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The listener is fetched on each click, so whatever listener the adapter holds at that
        // moment is used.
        this.owner.getListener().useCurrentLocation();
    }
}
