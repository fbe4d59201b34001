package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that keeps three card views and the included toolbar binding. It declares no
 * variables.
 */
public abstract class ThreeCardsBinding extends ViewDataBinding {

    public final CardView firstCard;
    public final CardView secondCard;
    public final CardView thirdCard;
    public final ToolbarBinding toolbar;


    public ThreeCardsBinding(Object bindingComponent, View root, int localFieldCount, CardView firstCard, CardView secondCard, CardView thirdCard, ToolbarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.toolbar = toolbar;
    }

}
