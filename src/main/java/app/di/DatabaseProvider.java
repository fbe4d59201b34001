/*
 * Returns the FirebaseDatabase singleton after turning on disk persistence. It repeats the checks
 * of setPersistenceEnabled. It throws DatabaseException if the instance already has a repo or a
 * frozen config. get therefore succeeds only before the database is first used, and a later call
 * throws. Locks are taken on the database and then on its config.
 */
package app.di;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.core.Context;

import dagger.internal.Factory;

public final class DatabaseProvider implements Factory {
    public static final class Holder {
        public static final DatabaseProvider INSTANCE = new DatabaseProvider();
    }

    @Override
    public Object get() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Enables disk persistence, which is only allowed before the instance is first used.
        synchronized (database) {
            // A non-null repo means the instance has already been used, so persistence can no
            // longer be changed.
            if (database.repo != null) {
                throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
            }
            Context config = database.config;
            synchronized (config) {
                // A frozen config can no longer be changed, so the flag cannot be set.
                if (config.frozen) {
                    throw new DatabaseException("Modifications to DatabaseConfig objects must occur before they are in use");
                }
                config.persistenceEnabled = true;
            }
        }
        return database;
    }
}
