/*
 * Abstract base for a product list binding that keeps a button and a recycler view, plus a
 * productListModel field for the BenefitsViewModel a subclass receives through
 * setProductListModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.benefits.BenefitsViewModel;

public abstract class ProductListBaseBinding extends ViewDataBinding {
    public final Button button;
    public final RecyclerView recyclerView;
    public BenefitsViewModel productListModel;

    public abstract void setProductListModel(BenefitsViewModel model);

    public ProductListBaseBinding(Object obj, View view, int i, Button button, RecyclerView recyclerView, LinearLayout linearLayout) {
        super(obj, view, i);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
