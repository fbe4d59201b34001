/*
 * Abstract binding for a card with an image, a title and a description. It exposes those three
 * views and a nullable Boolean flag, which subclasses apply in setFlag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BenefitItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView descriptionView;

    public Boolean mFlag;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    /**
     * rootLayout is accepted but not stored.
     */
    public BenefitItemBinding(Object bindingComponent, View root, int localFieldCount, TextView descriptionView, ImageView imageView, ConstraintLayout rootLayout, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setFlag(@Nullable Boolean flag);

    /**
     * Returns the last value given to setFlag, which may be null.
     */
    @Nullable
    public Boolean isFlag() {
        return mFlag;
    }
}
