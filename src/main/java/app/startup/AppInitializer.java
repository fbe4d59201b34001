/*
 * Runs the startup components named in a metadata bundle, creating each one's declared
 * dependencies first. discoverAndInitialize picks the bundle keys whose value matches the
 * androidx_startup string, records their component classes, then calls doInitialize on each.
 * doInitialize recurses depth-first through dependencies and stores each created result in
 * initializedClasses, so a shared dependency is built only once.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tracing.TraceState;

public final class AppInitializer {
	public static volatile AppInitializer instance;
	public static final Object lock = new Object();
	public final Map<Class<?>, Object> initializedClasses;
	public final Set<Class<? extends StartupComponent<?>>> startupClasses;

	public final Context applicationContext;

	public AppInitializer(Context context) {
		this.applicationContext = context.getApplicationContext();
		this.startupClasses = new HashSet();
		this.initializedClasses = new HashMap();
	}

	/**
	 * Double-checked locking on the volatile field yields one shared instance, and only the first
	 * caller's context is kept.
	 */
	public static AppInitializer getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new AppInitializer(context);
				}
			}
		}
		return instance;
	}

	public void discoverAndInitialize(Bundle bundle) {
		String string = this.applicationContext.getString(StartupStrings.androidx_startup);
		if (bundle != null) {
			try {
				HashSet initializing = new HashSet();
				for (String key : bundle.keySet()) {
					if (string.equals(bundle.getString(key, null))) {
						// A key naming no loadable class aborts discovery with StartupException,
						// while a class that is not a StartupComponent is skipped.
						Class cls = Class.forName(key);
						if (StartupComponent.class.isAssignableFrom(cls)) {
							this.startupClasses.add(cls);
						}
					}
				}
				for (Class cls : this.startupClasses) {
					doInitialize(cls, initializing);
				}
			} catch (ClassNotFoundException e) {
				throw new StartupException(e);
			}
		}
	}

	public final <T> T doInitialize(Class<? extends StartupComponent<?>> cls, Set<Class<?>> set) {
		boolean isTracingEnabled = TraceState.isEnabled();
		Object result;
		try {
			if (isTracingEnabled) {
				Trace.beginSection(cls.getSimpleName());
			}
			// The set holds classes still being built on the current path: if A depends on B and B
			// on A, initializing A adds A, recursion into B adds B, and B's dependency A is then
			// found here.
			if (set.contains(cls)) {
				throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", new Object[]{cls.getName()}));
			}
			if (!this.initializedClasses.containsKey(cls)) {
				set.add(cls);
				try {
					StartupComponent component = (StartupComponent) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
					List dependencies = component.dependencies();
					if (!dependencies.isEmpty()) {
						for (Class dependency : (List<Class>) dependencies) {
							if (!this.initializedClasses.containsKey(dependency)) {
								doInitialize(dependency, set);
							}
						}
					}
					result = component.create(this.applicationContext);
					// A class leaves the in-progress set only after create succeeds, and a failure
					// in a nested call, a cycle included, reaches the caller wrapped in
					// StartupException.
					set.remove(cls);
					this.initializedClasses.put(cls, result);
				} catch (Throwable th) {
					throw new StartupException(th);
				}
			} else {
				result = this.initializedClasses.get(cls);
			}
		} finally {
			Trace.endSection();
		}
		return (T) result;
	}
}
