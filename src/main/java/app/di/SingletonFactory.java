/*
 * A second id-switched Factory whose branches also receive a module object, which they only check
 * for null. Id 0 creates a LifecycleEventEmitter and registers it for the application's activity
 * callbacks, and id 1 builds a Moshi converter factory. Any other id creates a fused location
 * client from a context.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.location.LocationServices;
import com.squareup.moshi.Moshi;
import retrofit2.converter.moshi.MoshiConverterFactory;
import dagger.internal.Factory;
import app.lifecycle.LifecycleEventEmitter;
import modules.TableDefaults;
import modules.TableDefaults;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SingletonFactory implements Factory {
  public final int providerId;
  public final Object module;
  public final Provider delegate;

  public SingletonFactory(Object module, Provider delegate, int providerId) {
    this.providerId = providerId;
    this.module = module;
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    switch (providerId) {
      case 0: {
        TableDefaults applicationModule = (TableDefaults) module;
        Application application = (Application) delegate.get();
        Objects.requireNonNull(applicationModule);
        // Every get with id 0 registers one more emitter with the application, so this branch is
        // meant to run once per application, for example behind a caching wrapper.
        LifecycleEventEmitter emitter = new LifecycleEventEmitter();
        application.registerActivityLifecycleCallbacks(emitter);
        return emitter;
      }
      case 1: {
        TableDefaults networkModule = (TableDefaults) module;
        Moshi moshi = (Moshi) delegate.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        return MoshiConverterFactory.create(moshi);
      }
      default: {
        TableDefaults locationModule = (TableDefaults) module;
        Context context = (Context) delegate.get();
        Objects.requireNonNull(locationModule);
        Intrinsics.checkNotNullParameter(context, "context");
        return new com.google.android.gms.location.FusedLocationProviderClient(context);
      }
    }
  }
}
