package app.di;

import database.BansDatabase;

import strings.StringUtils;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;

import dagger.internal.Factory;

public final class DatabaseProvider2 implements Factory {
    public static final class Holder {
        public static final DatabaseProvider2 INSTANCE = new DatabaseProvider2();
    }

    /**
     * Returns the registered DatabaseDefinition for BansDatabase, or throws
     * InvalidDBConfiguration.
     */
    @Override
    public Object get() {
        FlowManager.a();
        DatabaseDefinition database = FlowManager.b.getDatabase(BansDatabase.class);
        // Null means BansDatabase is not registered. That is a configuration error, so get() fails
        // instead of returning null.
        if (database == null) {
            throw new InvalidDBConfiguration(StringUtils.builder("Database: ").append(BansDatabase.class.getName())
                    .append(" is not a registered Database. Did you forget the @Database annotation?").toString());
        }
        return database;
    }
}
