// Stand-in for DBFlow's DatabaseConfig (not served here): which database class to register and which
// open helper opens its file.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.database.OpenHelper;

public final class DatabaseConfig {
    /** Makes the helper that opens a database's file. */
    public interface OpenHelperCreator {
        OpenHelper createHelper(DatabaseDefinition databaseDefinition);
    }

    final Class<?> databaseClass;
    final OpenHelperCreator openHelperCreator;

    DatabaseConfig(Builder builder) {
        this.databaseClass = builder.databaseClass;
        this.openHelperCreator = builder.openHelperCreator;
    }

    public static final class Builder {
        final Class<?> databaseClass;
        OpenHelperCreator openHelperCreator;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder openHelper(OpenHelperCreator creator) {
            this.openHelperCreator = creator;
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
