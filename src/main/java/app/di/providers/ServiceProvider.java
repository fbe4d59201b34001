package app.di.providers;

import com.fendelio.s.eltelio.common.rest.moshi.ZoneDateTimeMoshiAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.k_2$a;
import com.squareup.moshi.o_2;

import df.g_2;

import ge.w_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import org.threeten.bp.LocalTime;

import v8.e_2;
import v8.m_2;
import v8.n_2;

import app.auth.BasicAuthInterceptor;
import app.json.DateJsonAdapter;
import app.json.LocalTimeJsonAdapter;

/**
 * Each call to get() builds a new object, and caseId picks which one. The module is only checked
 * for null; none of the shown branches read anything from it.
 */
public final class ServiceProvider implements dagger.internal.Factory {
    public final ServicesModule module;
    public final int caseId;

    public ServiceProvider(ServicesModule module, int id) {
        this.caseId = id;
        this.module = module;
    }

    @Override
    public Object get() {
        // Only 0, 1 and 2 have their own branches. Every other caseId falls into the default
        // branch.
        switch (caseId) {
            case 0: {
                // This fails fast with a NullPointerException when module is null, even though the
                // branch never uses it.
                Objects.requireNonNull(module);
                return new BasicAuthInterceptor();
            }
            case 1: {
                Objects.requireNonNull(module);
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                // The logging interceptor is still added below, but at level NONE it logs nothing.
                interceptor.c = HttpLoggingInterceptor.Level.NONE;
                w_2.b_2 builder = new w_2.b_2();
                // Both durations are 15 seconds.
                builder.y = he.c_2.c("timeout", 15L, TimeUnit.SECONDS);
                builder.x = he.c_2.c("timeout", 15L, TimeUnit.SECONDS);
                builder.a(interceptor);
                return new w_2(builder);
            }
            case 2: {
                Objects.requireNonNull(module);
                o_2.a_2 moshiBuilder = new o_2.a_2();
                ZoneDateTimeMoshiAdapter adapter = new ZoneDateTimeMoshiAdapter();
                ArrayList<com.squareup.moshi.a_2.b_2> toJsonMethods = new ArrayList<>();
                ArrayList<com.squareup.moshi.a_2.b_2> fromJsonMethods = new ArrayList<>();
                // Collects the annotated conversion methods of the adapter and its superclasses
                for (Class type = ZoneDateTimeMoshiAdapter.class; type != Object.class; type = type.getSuperclass()) {
                    for (Method method : type.getDeclaredMethods()) {
                        if (method.isAnnotationPresent(n_2.class)) {
                            // This lets private and package-private conversion methods be invoked
                            // later.
                            method.setAccessible(true);
                            Type genericReturnType = method.getGenericReturnType();
                            Type[] genericParameterTypes = method.getGenericParameterTypes();
                            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                            com.squareup.moshi.a_2.b_2 adapterMethod;
                            // This is the writer form: the first parameter is m_2, the return type
                            // is void, and the value type is parameter 1. a_2.c checks the
                            // parameters from index 2 onward.
                            if (genericParameterTypes.length >= 2 && genericParameterTypes[0] == m_2.class
                                    && genericReturnType == void.class
                                    && com.squareup.moshi.a_2.c(2, genericParameterTypes)) {
                                Set parameterAnnotationSet = w8.a_2.g(parameterAnnotations[1]);
                                adapterMethod = new com.squareup.moshi.b_2(genericParameterTypes[1], parameterAnnotationSet,
                                        adapter, method, genericParameterTypes.length, 2, true);
                            } else {
                                // Any other shape must have exactly one parameter and a non-void
                                // return. Anything else throws here, so case 2 fails at get()
                                // time, not at wiring time.
                                if (genericParameterTypes.length != 1 || genericReturnType == void.class) {
                                    throw new IllegalArgumentException("Unexpected signature for " + method
                                            + ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n");
                                }
                                Set<Annotation> defaultAnnotations = w8.a_2.a;
                                Set methodAnnotationSet = w8.a_2.g(method.getAnnotations());
                                Set parameterAnnotationSet = w8.a_2.g(parameterAnnotations[0]);
                                boolean parameterFlag = w8.a_2.e(parameterAnnotations[0]);
                                adapterMethod = new com.squareup.moshi.c_2(genericParameterTypes[0], parameterAnnotationSet,
                                        adapter, method, genericParameterTypes.length, 1, parameterFlag,
                                        genericParameterTypes, genericReturnType, parameterAnnotationSet,
                                        methodAnnotationSet);
                            }
                            // An entry whose a and b fields match an earlier @ToJson entry aborts
                            // the build. The message names both methods.
                            com.squareup.moshi.a_2.b_2 conflictingMethod = com.squareup.moshi.a_2.b(toJsonMethods,
                                    adapterMethod.a, adapterMethod.b);
                            if (conflictingMethod != null) {
                                throw new IllegalArgumentException("Conflicting @ToJson methods:\n    "
                                        + conflictingMethod.d + "\n    " + adapterMethod.d);
                            }
                            toJsonMethods.add(adapterMethod);
                        }
                        // This check is independent of the one above. A method carrying both
                        // annotations is registered in both lists.
                        if (method.isAnnotationPresent(e_2.class)) {
                            method.setAccessible(true);
                            Type genericReturnType = method.getGenericReturnType();
                            Set<Annotation> defaultAnnotations = w8.a_2.a;
                            Set methodAnnotationSet = w8.a_2.g(method.getAnnotations());
                            Type[] genericParameterTypes = method.getGenericParameterTypes();
                            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                            com.squareup.moshi.a_2.b_2 adapterMethod;
                            // This is the reader form: the first parameter is JsonReader and the
                            // non-void return type is the type produced.
                            if (genericParameterTypes.length >= 1 && genericParameterTypes[0] == JsonReader.class
                                    && genericReturnType != void.class
                                    && com.squareup.moshi.a_2.c(1, genericParameterTypes)) {
                                adapterMethod = new com.squareup.moshi.d_2(genericReturnType, methodAnnotationSet,
                                        adapter, method, genericParameterTypes.length, 1, true);
                            } else {
                                // Like the @ToJson path, the fallback accepts only one parameter
                                // with a non-void return.
                                if (genericParameterTypes.length != 1 || genericReturnType == void.class) {
                                    throw new IllegalArgumentException("Unexpected signature for " + method
                                            + ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n");
                                }
                                Set parameterAnnotationSet = w8.a_2.g(parameterAnnotations[0]);
                                boolean parameterFlag = w8.a_2.e(parameterAnnotations[0]);
                                adapterMethod = new com.squareup.moshi.e_2(genericReturnType, methodAnnotationSet,
                                        adapter, method, genericParameterTypes.length, 1, parameterFlag,
                                        genericParameterTypes, genericReturnType, parameterAnnotationSet,
                                        methodAnnotationSet);
                            }
                            // A duplicate @FromJson entry is rejected the same way as a duplicate
                            // @ToJson one.
                            com.squareup.moshi.a_2.b_2 conflictingMethod = com.squareup.moshi.a_2.b(fromJsonMethods,
                                    adapterMethod.a, adapterMethod.b);
                            if (conflictingMethod != null) {
                                throw new IllegalArgumentException("Conflicting @FromJson methods:\n    "
                                        + conflictingMethod.d + "\n    " + adapterMethod.d);
                            }
                            fromJsonMethods.add(adapterMethod);
                        }
                    }
                }
                // The adapter class must declare at least one annotated method somewhere in its
                // hierarchy, or case 2 throws.
                if (toJsonMethods.isEmpty() && fromJsonMethods.isEmpty()) {
                    throw new IllegalArgumentException("Expected at least one @ToJson or @FromJson method on "
                            + ZoneDateTimeMoshiAdapter.class.getName());
                }
                // The method-based adapter goes straight into the builder's list a. LocalTime and
                // Date are registered afterwards through b.
                moshiBuilder.a.add(new com.squareup.moshi.a_2(toJsonMethods, fromJsonMethods));
                LocalTimeJsonAdapter localTimeAdapter = new LocalTimeJsonAdapter();
                // One LocalTimeJsonAdapter instance fills both constructor arguments. The same
                // pattern is used for Date below.
                moshiBuilder.b(LocalTime.class, new k_2$a(localTimeAdapter, localTimeAdapter));
                DateJsonAdapter dateAdapter = new DateJsonAdapter();
                moshiBuilder.b(Date.class, new k_2$a(dateAdapter, dateAdapter));
                return new o_2(moshiBuilder);
            }
            default: {
                Objects.requireNonNull(module);
                return new g_2(null, false);
            }
        }
    }
}
