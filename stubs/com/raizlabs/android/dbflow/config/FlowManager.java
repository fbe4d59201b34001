// Stand-in for DBFlow's FlowManager (com.raizlabs.android.dbflow, published on JitPack only, not served here):
// keeps the registered databases and hands out their definitions and model adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static FlowConfig config;
    private static final DatabaseHolder holder = new DatabaseHolder();

    private FlowManager() {
    }

    /** Builds the definition of every configured database; the first open happens on first use. */
    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        holder.reset();
        // Only databases added to the FlowConfig are registered here, while DBFlow registers every
        // database its annotation processor generated.
        for (DatabaseConfig databaseConfig : flowConfig.databaseConfigs) {
            try {
                DatabaseDefinition definition = (DatabaseDefinition) databaseConfig.databaseClass
                        .getConstructor(DatabaseHolder.class).newInstance(holder);
                definition.applyConfig(databaseConfig);
                holder.putDatabase(databaseConfig.databaseClass, definition);
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new InvalidDBConfiguration("Database: " + databaseConfig.databaseClass.getName()
                        + " is not a database definition: " + e);
            }
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return config.context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = holder.getDatabase(databaseClass);
        if (definition == null) {
            throw new InvalidDBConfiguration("Database: " + databaseClass.getName() + " is not a registered Database.");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = holder.getDatabase(databaseName);
        if (definition == null) {
            throw new InvalidDBConfiguration("Database: " + databaseName + " is not a registered Database.");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder.getDatabaseForTable(table);
        if (definition == null) {
            throw new InvalidDBConfiguration("Model object: " + table.getName() + " is not registered with a Database.");
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
