package dialog;

import android.view.View;

import com.fendelio.s.eltelio.location.model.Suggestion;
import com.fendelio.s.eltelio.roads.autocomplete.SuggestionAdapter;

import routes.BanRouteItem;

/**
 * One click handler for two kinds of rows: kind 1 picks the place suggestion of a suggestion row,
 * kind 2 expands or collapses a country row of the route details.
 */
public final class RouteClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public RouteClickListener(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ((SuggestionAdapter) first).getListener().selectSuggestion((Suggestion) second);
        } else {
            ((BanRouteItem) first).change();
        }
    }
}
