package app.inject;

import com.fendelio.s.eltelio.user.login.LoginActivity;

import app.di.ObjectFactory;
import app.provider.Provider2;
import app.util.NullChecks;

public final class LoginActivityProvider
        implements
                ObjectFactory
{
    public final Provider2<LoginActivity> activityProvider;

    public LoginActivityProvider(Provider2<LoginActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {

            // Returns the provider's activity as is after a non-null check; this creates no
            // activity.
            LoginActivity loginActivity = activityProvider.get();
            NullChecks.checkNotNullParameter(loginActivity, "loginActivity");
            return loginActivity;
    }

}
