/*
 * Dagger factory that creates nothing itself: each get returns the LoginActivity from the wrapped
 * provider after a Kotlin non-null check, so a null activity fails here rather than at the
 * injection site.
 */
package app.inject;

import com.fendelio.s.eltelio.user.login.LoginActivity;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class LoginActivityProvider
        implements
                Factory
{
    public final Provider<LoginActivity> activityProvider;

    public LoginActivityProvider(Provider<LoginActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {

            LoginActivity loginActivity = activityProvider.get();
            Intrinsics.checkNotNullParameter(loginActivity, "loginActivity");
            return loginActivity;
    }

}
