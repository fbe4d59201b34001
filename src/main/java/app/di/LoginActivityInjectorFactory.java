package app.di;

import com.fendelio.s.eltelio.user.login.LoginActivity;

import dagger.android.AndroidInjector;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

public final class LoginActivityInjectorFactory implements AndroidInjector.Factory<LoginActivity> {
    public final AppComponent component;

    public LoginActivityInjectorFactory(AppComponent appComponent, DefaultConstructorMarker constructorMarker) {
        this.component = appComponent;
    }

    /**
     * Rejects a null activity, then builds a new subcomponent for it. The trailing null fills the
     * DefaultConstructorMarker slot.
     */
    @Override
    public AndroidInjector<LoginActivity> create(LoginActivity loginActivity) {
        Objects.requireNonNull(loginActivity);
        return new LoginActivitySubcomponent(this.component, loginActivity, null);
    }
}
