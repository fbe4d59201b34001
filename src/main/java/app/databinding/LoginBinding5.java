/*
 * Abstract base for the login layout binding. Its constructor receives two text views, an image, a
 * layout and a LoginViewPager but keeps only the pager, and subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.user.login.LoginViewModel;
import com.fendelio.s.eltelio.user.login.LoginViewPager;

public abstract class LoginBinding5 extends ViewDataBinding {

    public final LoginViewPager viewPager;
    public LoginViewModel viewModel;

    public LoginBinding5(Object bindingComponent, View root, int localFieldCount, TextView firstText, ImageView imageView, TextView secondText, LinearLayout layout, LoginViewPager viewPager)
    {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
