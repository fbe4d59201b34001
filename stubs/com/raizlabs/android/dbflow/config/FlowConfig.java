// Stand-in for DBFlow's FlowConfig (not served here): the application context and the database configs.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlowConfig {
    final Context context;
    final List<DatabaseConfig> databaseConfigs;

    FlowConfig(Builder builder) {
        this.context = builder.context;
        this.databaseConfigs = builder.databaseConfigs;
    }

    public static final class Builder {
        final Context context;
        final List<DatabaseConfig> databaseConfigs = new ArrayList<>();

        public Builder(Context context) {
            // Falls back to the given context when it has no application context, where DBFlow
            // keeps getApplicationContext() as it is.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addDatabaseConfig(DatabaseConfig databaseConfig) {
            databaseConfigs.add(databaseConfig);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
