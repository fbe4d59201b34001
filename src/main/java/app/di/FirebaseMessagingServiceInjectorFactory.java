/*
 * Builds the injector for the Firebase messaging service. create rejects a null service with
 * NullPointerException, then returns a new MessagingServiceSubcomponent bound to the shared
 * AppComponent and that service.
 */
package app.di;

import com.fendelio.s.eltelio.notification.BansForTrucksFirebaseMessagingService;

import dagger.android.AndroidInjector;

import kotlin.jvm.internal.DefaultConstructorMarker;
import injection.MessagingServiceSubcomponent;

import java.util.Objects;

public final class FirebaseMessagingServiceInjectorFactory implements AndroidInjector.Factory<BansForTrucksFirebaseMessagingService> {
    /**
     * Passed unchanged to every subcomponent this factory creates.
     */
    public final AppComponent component;

    public FirebaseMessagingServiceInjectorFactory(AppComponent appComponent, DefaultConstructorMarker constructorMarker) {
        this.component = appComponent;
    }

    @Override
    public AndroidInjector<BansForTrucksFirebaseMessagingService> create(BansForTrucksFirebaseMessagingService bansForTrucksFirebaseMessagingService) {
        Objects.requireNonNull(bansForTrucksFirebaseMessagingService);
        return new MessagingServiceSubcomponent(this.component, bansForTrucksFirebaseMessagingService);
    }
}
