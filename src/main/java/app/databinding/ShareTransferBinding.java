/*
 * Abstract binding for a form that shares a transfer, with name, email and message inputs, a share
 * button and a nested toolbar binding. It keeps those five in public fields and the current
 * ShareTransferViewModel in mViewModel. A subclass supplies setViewModel().
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.premium.transfer.share.ShareTransferViewModel;

public abstract class ShareTransferBinding extends ViewDataBinding {

    public ShareTransferViewModel mViewModel;
    public final EditText emailInput;
    public final EditText messageInput;
    public final Button shareButton;
    public final ToolbarBinding toolbar;
    public final EditText nameInput;

    /**
     * contentLayout and the two label views are accepted but not kept in fields, so they cannot be
     * reached through this binding.
     */
    public ShareTransferBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText emailInput, EditText messageInput, LinearLayout contentLayout, Button shareButton, ToolbarBinding toolbar
        , TextView firstLabel, TextView secondLabel, EditText nameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailInput = emailInput;
        this.messageInput = messageInput;
        this.shareButton = shareButton;
        this.toolbar = toolbar;
        this.nameInput = nameInput;
    }

    public abstract void setViewModel(ShareTransferViewModel viewModel);
}
