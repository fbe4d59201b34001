package injection;

import com.fendelio.s.eltelio.notification.BansForTrucksFirebaseMessagingService;

import app.di.AppComponent;
import dagger.android.AndroidInjector;
import push.FirebaseNotificationHandler;
import push.links.UrlLinkHandler;

import java.util.Collections;

/**
 * Injector for BansForTrucksFirebaseMessagingService: the push handler that turns a message's
 * link into the screen it opens, with the same link handlers as MainActivity's.
 */
public final class MessagingServiceSubcomponent implements AndroidInjector<BansForTrucksFirebaseMessagingService> {
    public final AppComponent component;

    public MessagingServiceSubcomponent(AppComponent component, BansForTrucksFirebaseMessagingService service) {
        this.component = component;
    }

    @Override
    public void inject(BansForTrucksFirebaseMessagingService instance) {
        instance.firebaseNotificationHandler = new FirebaseNotificationHandler(Collections.singleton(new UrlLinkHandler()));
    }
}
