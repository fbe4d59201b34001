/*
 * Abstract base for a card layout's binding: it keeps view references and a presenter slot, and a
 * layout-specific subclass supplies setPresenter. The constructor receives thirteen views and
 * keeps five of them as public finals. Two more public names are exposed that point at the same
 * text views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import bans.view.BanIxsaLixViewModel;

public abstract class CardBinding extends ViewDataBinding {
    public final TextView titleText;
    /**
     * Left null here and set only through the subclass's setPresenter.
     */
    public BanIxsaLixViewModel mPresenter;
    public final TextView descriptionText;
    public final View primary;
    public final View tertiary;
    public final View secondary;
    /** The two count texts under the names the eco-city card binding reads them by. */
    public final TextView cityCountView, ecoCountView;

    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView imageView2
        , TextView titleText
        , android.widget.ImageView imageView
        , TextView descriptionText
        , android.widget.ImageView circlePrimary
        , android.widget.ImageView imageView5
        , android.widget.ImageView imageView3
        , View primary
        , View secondary
        , View tertiary
        , TextView levelMedium
        , TextView levelHigh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        // These alias titleText and descriptionText, so text set through cityCountView or
        // ecoCountView lands in the same two TextView objects.
        this.cityCountView = titleText;
        this.ecoCountView = descriptionText;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
    }
    public abstract void setPresenter(BanIxsaLixViewModel presenter);

}
