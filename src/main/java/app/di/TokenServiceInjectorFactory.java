/*
 * Builds the injector for the token service. create rejects a null service with
 * NullPointerException, then returns a new BansTokenServiceSubcomponent bound to the shared
 * AppComponent.
 */
package app.di;

import com.fendelio.s.eltelio.exchange.authorization.BansForTrucksTokenService;

import dagger.android.AndroidInjector;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

public final class TokenServiceInjectorFactory implements AndroidInjector.Factory<BansForTrucksTokenService> {
    /**
     * Passed unchanged to every subcomponent this factory creates.
     */
    public final AppComponent component;

    public TokenServiceInjectorFactory(AppComponent appComponent, DefaultConstructorMarker constructorMarker) {
        this.component = appComponent;
    }

    @Override
    public AndroidInjector<BansForTrucksTokenService> create(BansForTrucksTokenService bansForTrucksTokenService) {
        Objects.requireNonNull(bansForTrucksTokenService);
        return new BansTokenServiceSubcomponent(this.component, bansForTrucksTokenService);
    }
}
