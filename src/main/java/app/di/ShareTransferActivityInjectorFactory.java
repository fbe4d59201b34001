/*
 * Creates a ShareTransferActivityInjector for each ShareTransferActivity given to create, passing
 * this factory's component and a null ViewUtils.
 */
package app.di;

import com.fendelio.s.eltelio.premium.transfer.share.ShareTransferActivity;

import java.util.Objects;

import app.functions.ViewUtils;
import dagger.android.AndroidInjector;

public final class ShareTransferActivityInjectorFactory implements AndroidInjector.Factory {

    public final AppComponent component;

    public ShareTransferActivityInjectorFactory(AppComponent component, ViewUtils self) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object arg) {
        ShareTransferActivity activity = (ShareTransferActivity) arg;
        // Rejects a null activity, which the cast above lets through, with NullPointerException.
        Objects.requireNonNull(activity);
        return new ShareTransferActivityInjector(component, activity, null);
    }
}
