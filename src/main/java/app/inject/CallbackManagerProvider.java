/*
 * Dagger factory that creates a new Facebook CallbackManager on every get call and fails with a
 * NullPointerException if creation returns null; InstanceHolder keeps one shared instance of the
 * factory itself.
 */
package app.inject;

import com.facebook.CallbackManager;

import java.util.Objects;

import dagger.internal.Factory;

public final class CallbackManagerProvider
        implements
                Factory
{


    @Override
    public Object get() {
        CallbackManager facebookCallbackManager = CallbackManager.Factory.create();
        Objects.requireNonNull(facebookCallbackManager, "Cannot return null from a non-@Nullable @Provides method");
        return facebookCallbackManager;
    }

    public static final class InstanceHolder {
        public static final CallbackManagerProvider instance = new CallbackManagerProvider();
    }
}
