/*
 * Creates one of four networking pieces, chosen by caseId: a BasicAuthInterceptor, a base
 * OkHttpClient, a Moshi instance with the app's date and time adapters, or an RxJava2 call adapter
 * factory. Each call builds a fresh object, and the module is only null-checked.
 */
package app.di.providers;

import com.fendelio.s.eltelio.common.rest.moshi.ZoneDateTimeMoshiAdapter;
import com.squareup.moshi.Moshi;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import org.threeten.bp.LocalTime;


import app.auth.BasicAuthInterceptor;
import app.json.DateJsonAdapter;
import app.json.LocalTimeJsonAdapter;
import json.MoshiAdapterFactory;

public final class ServiceProvider implements dagger.internal.Factory {
    public final ServicesModule module;
    public final int caseId;

    public ServiceProvider(ServicesModule module, int id) {
        this.caseId = id;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (caseId) {
            case 0: {
                Objects.requireNonNull(module);
                return new BasicAuthInterceptor();
            }
            case 1: {
                Objects.requireNonNull(module);
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                // Level NONE makes the logging interceptor log nothing, so it is present in the
                // chain but silent until its level is raised.
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Connect and read each give up after 15 seconds. The write and call timeouts keep
                // OkHttp's defaults.
                builder.connectTimeout(15L, TimeUnit.SECONDS);
                builder.readTimeout(15L, TimeUnit.SECONDS);
                builder.addInterceptor(interceptor);
                return builder.build();
            }
            case 2: {
                Objects.requireNonNull(module);
                // The ZonedDateTime adapter's @ToJson/@FromJson methods, then LocalTime and Date, then the
                // app's Kotlin classes (the DTOs).
                return new Moshi.Builder()
                        .add(new ZoneDateTimeMoshiAdapter())
                        .add(LocalTime.class, new LocalTimeJsonAdapter())
                        .add(Date.class, new DateJsonAdapter())
                        .add(new MoshiAdapterFactory())
                        .build();
            }
            default: {
                Objects.requireNonNull(module);
                // create() gives an adapter whose Observables run synchronously on the subscribing
                // thread, with no scheduler applied.
                return RxJava2CallAdapterFactory.create();
            }
        }
    }
}
