/*
 * Abstract binding for a product list screen. It holds the load button, the list, the product logo
 * and name, the top description and a nested toolbar binding, all set through the constructor. A
 * subclass supplies setPresenter(), which fills mViewModel, and getPresenter() reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.benefits.BenefitsViewModel;

public abstract class ProductListBinding extends ViewDataBinding {

    /**
     * Holds the BenefitsViewModel given to setPresenter(); it is null before that call.
     */
    public BenefitsViewModel mViewModel;
    public final Button loadButton;
    public final RecyclerView list;
    public final ImageView productLogo;
    public final TextView productName;
    /**
     * A nested binding for the included toolbar layout, rather than a plain view.
     */
    public final ToolbarBinding toolbar;
    public final LinearLayout topDescription;

    public ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button loadButton, RecyclerView list, ImageView productLogo, TextView productName, ToolbarBinding toolbar, LinearLayout topDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadButton = loadButton;
        this.list = list;
        this.productLogo = productLogo;
        this.productName = productName;
        this.toolbar = toolbar;
        this.topDescription = topDescription;
    }

    public abstract void setPresenter(BenefitsViewModel presenter);

    /**
     * Returns whatever setPresenter() stored last, or null if it was never called.
     */
    public BenefitsViewModel getPresenter() {
        return mViewModel;
    }
}
