package app.di;

import database.BansDatabase;


import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;

import dagger.internal.Factory;

/**
 * Dagger factory that returns the DBFlow DatabaseDefinition registered for BansDatabase.
 */
public final class DatabaseProvider2 implements Factory {
    public static final class Holder {
        public static final DatabaseProvider2 INSTANCE = new DatabaseProvider2();
    }

    @Override
    public Object get() {
        DatabaseDefinition database = FlowManager.getDatabase(BansDatabase.class);
        // FlowManager has no definition for the class, so get throws InvalidDBConfiguration
        // instead of returning null.
        if (database == null) {
            throw new InvalidDBConfiguration("Database: " + BansDatabase.class.getName()
                    + " is not a registered Database. Did you forget the @Database annotation?");
        }
        return database;
    }
}
