/*
 * Declares an abstract binding base for a transfer cost layout that keeps its button and included
 * toolbar binding, plus view model and callback fields. A concrete subclass supplies the view
 * model through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.premium.transfer.TransferCostViewModel;

import callback.TransferCostCallback;

public abstract class TransferCostBinding extends ViewDataBinding {
    public final Button button;
    public final ToolbarBinding toolbar;

    public TransferCostViewModel viewModel;

    /** The screen's answer to the submit; the click reaches it through viewModel.billing. */
    public TransferCostCallback callback;

    /**
     * Stores only the button and toolbar; the two LinearLayout arguments are not kept, and param3
     * goes to the superclass.
     */
    public TransferCostBinding(Object param1, View param2, int param3, Button param4, LinearLayout param5, LinearLayout param6, ToolbarBinding param7) {
        super(param1, param2, param3);
        this.button = param4;
        this.toolbar = param7;
    }

    public abstract void setViewModel(TransferCostViewModel param1);
}
