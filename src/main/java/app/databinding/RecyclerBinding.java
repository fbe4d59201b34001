/*
 * Abstract base for a list layout binding that holds a container, a RecyclerView and an
 * empty-state text, plus enabled and title variables whose setters subclasses must supply.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    /**
     * A boxed Boolean, so it can hold null as well as true or false.
     */
    public Boolean enabled;
    public String title;

    public RecyclerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, RecyclerView recyclerView, TextView emptyText)
    {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setTitle(String title);
}
