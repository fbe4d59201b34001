/*
 * Binds a route card to an observable RouteItem. It writes arrival and departure texts with their
 * colours, a numbered route title, a trip summary and a "bans in countries" line, and forwards
 * clicks on the card and its items container to the item's controller. setViewModel registers the
 * item in local field 0, so its whole-object change notifications set dirty bit 1; invalidateAll
 * sets bit 2. executeBindings takes and clears these bits, rewrites all texts when either is set,
 * and attaches the two click listeners only on bit 2.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.countries.model.Country;
import com.fendelio.s.eltelio.roads.model.Route;

import callback.ClickHandler;
import routes.RouteItem;

import java.util.List;

public class RouteItemBinding extends ReportListBinding implements ClickHandler.ClickCallback {

    /**
     * Views that have ids but no expressions; mapBindings places them in slots 7 to 11 so the
     * superclass receives them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(R.id.route_item_guideline_left, 7);
        sViewsWithIds.put(R.id.route_item_guideline_right, 8);
        sViewsWithIds.put(R.id.route_label_container, 9);
        sViewsWithIds.put(R.id.approximate_travel_time_label, 10);
        sViewsWithIds.put(R.id.from_to, 11);
    }
    public final CardView mboundView0;
    /**
     * The listeners are built with source ids 1 and 2, and onClick switches on those ids.
     */
    public final View.OnClickListener mCardClickListener;
    public final View.OnClickListener mRouteClickListener;
    /**
     * Bit 1 means the item was set or changed, bit 2 means invalidateAll; the value is guarded by
     * synchronized(this).
     */
    public long mDirtyFlags;
    public RouteItem mModel;

    public RouteItemBinding(DataBindingComponent bindingComponent, View root)
    {
        // Twelve slots: 0 is the root CardView, 1 to 6 are the bound views, and 7 to 11 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private RouteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 1, ((TextView) bindings[10]), ((TextView) bindings[5]), ((TextView) bindings[1]), ((RecyclerView) bindings[3]), ((TextView) bindings[4]), ((ImageView) bindings[11]), ((Guideline) bindings[7]), ((Guideline) bindings[8]), ((ConstraintLayout) bindings[9]), ((TextView) bindings[2]), ((TextView) bindings[6]));
        this.mDirtyFlags = -1;
        this.approximateTime.setTag(null);
        this.bansText.setTag(null);
        this.itemsContainer.setTag(null);
        this.countriesText.setTag(null);
        this.mboundView0 = ((CardView) bindings[0]);
        this.mboundView0.setTag(null);
        this.totalTime.setTag(null);
        this.travelTime.setTag(null);
        // Stores this binding on the root view under the tag key androidx.databinding.library.R.id.dataBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The listeners are created before invalidateAll, so they already exist when bit 2 leads
        // executeBindings to attach them.
        this.mRouteClickListener = new ClickHandler(this, 2);
        this.mCardClickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeViewModel(RouteItem viewModel, int fieldId)
    {
        // Only BR._all sets bit 1; a change reported for a single property returns false and does
        // not rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags = (this.mDirtyFlags | 1);
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RouteItem model = this.mModel;
        long modelChanged = (3 & dirtyFlags);
        int arrivalColor = 0;
        String summary;
        String departureText;
        String arrivalText;
        String routeNumberText;
        int departureColor;
        String bansInCountriesText;
        if (modelChanged != 0) {
            int routeNumber;
            Route route;
            if (model != null) {
                arrivalColor = model.getArrivalColor();
                // The view type supplies the number that is formatted into the route_number
                // string.
                routeNumber = model.getViewType();
                summary = model.getSummary();
                route = model.getRoute();
                departureText = model.getDepartureText();
                arrivalText = model.getArrivalText();
                departureColor = model.getDepartureColor();
            }
            else {
                summary = null;
                route = null;
                departureText = null;
                arrivalText = null;
                departureColor = 0;
                arrivalColor = 0;
                routeNumber = 0;
            }
            // With a null item, the number formatted here is 0.
            routeNumberText = this.totalTime.getResources().getString(R.string.route_number, Integer.valueOf(routeNumber));
            List<Long> bans;
            List<Country> countries;
            if (route != null) {
                bans = route.getBans();
                countries = route.getCountries();
            }
            else {
                bans = null;
                countries = null;
            }
            int bansCount;
            if (bans != null) {
                // A null list counts as 0, so the plural strings below are still built, and the
                // line is never null while bit 1 or 2 is set.
                bansCount = bans.size();
            }
            else {
                bansCount = 0;
            }
            int countriesCount;
            if (countries != null) {
                countriesCount = countries.size();
            }
            else {
                countriesCount = 0;
            }
            this.bansText.getResources().getQuantityString(R.plurals.x_bans, bansCount, Integer.valueOf(bansCount));
            String bansCountText = this.bansText.getResources().getQuantityString(R.plurals.x_bans, bansCount, Integer.valueOf(bansCount));
            this.bansText.getResources().getQuantityString(R.plurals.x_countries, countriesCount, Integer.valueOf(countriesCount));
            String countriesCountText = this.bansText.getResources().getQuantityString(R.plurals.x_countries, countriesCount, Integer.valueOf(countriesCount));
            String bansPrefix = bansCountText + " ";
            // string resource "in", named word_in because "in" cannot be a field name in R
            this.bansText.getResources().getString(R.string.word_in);
            // Example: 3 bans and 2 countries give the x_bans plural for 3, a space, the word_in
            // string, a space, and the x_countries plural for 2.
            bansInCountriesText = (bansPrefix + this.bansText.getResources().getString(R.string.word_in)) + " " + countriesCountText;
        }
        else {
            bansInCountriesText = null;
            routeNumberText = null;
            arrivalText = null;
            summary = null;
            departureText = null;
            departureColor = 0;
        }
        if (modelChanged != 0) {
            TextViewBindingAdapter.setText(this.approximateTime, arrivalText);
            // Colours default to 0 for a null item, and 0 is a fully transparent colour int.
            this.approximateTime.setTextColor(arrivalColor);
            TextViewBindingAdapter.setText(this.bansText, bansInCountriesText);
            // countriesText receives the departure text and colour, totalTime the route number and
            // travelTime the summary.
            TextViewBindingAdapter.setText(this.countriesText, departureText);
            this.countriesText.setTextColor(departureColor);
            TextViewBindingAdapter.setText(this.totalTime, routeNumberText);
            TextViewBindingAdapter.setText(this.travelTime, summary);
        }
        // The listeners are reattached only after invalidateAll, not on every item change; they
        // read mModel when the click happens.
        if (((dirtyFlags & 2) != 0)) {
            this.itemsContainer.setOnClickListener(this.mRouteClickListener);
            this.mboundView0.setOnClickListener(this.mCardClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel(((RouteItem) object), fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View view)
    {
        switch (sourceId) {
            case 1: {
                RouteItem model = this.mModel;
                if (model != null) {
                    // Both sources do the same thing: pass the current item's route to its
                    // controller's onRouteClick. With no item set, the click is ignored.
                    model.getController().onRouteClick(model.getRoute());
                }
                break;
            }
            case 2: {
                RouteItem model = this.mModel;
                if (model != null) {
                    model.getController().onRouteClick(model.getRoute());
                }
                break;
            }
            default:
        }
    }

    @Override
    public void setViewModel(RouteItem viewModel)
    {
        // Moves observation from any previous item to this one; passing null stops observing.
        this.updateRegistration(0, viewModel);
        // mViewModel and mModel both hold the item; executeBindings and onClick read mModel.
        this.mViewModel = this.mModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags = (this.mDirtyFlags | 1);
        }
        this.notifyPropertyChanged(BR.vm);
        this.requestRebind();
    }
}
