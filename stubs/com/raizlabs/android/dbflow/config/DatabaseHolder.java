// Stand-in for DBFlow's DatabaseHolder (not served here): the registered databases and the type converters
// that the table adapters look up.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Only Date gets a type converter in this stub; in DBFlow the generated holder also registers the
 * library's other built-in converters, such as those for Boolean and Calendar.
 */
public final class DatabaseHolder {
    private final Map<Class<?>, DatabaseDefinition> byClass = new HashMap<>();
    private final Map<String, DatabaseDefinition> byName = new HashMap<>();
    private final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    DatabaseHolder() {
        typeConverters.put(Date.class, new DateConverter());
    }

    void reset() {
        for (DatabaseDefinition definition : byClass.values()) {
            definition.close();
        }
        byClass.clear();
        byName.clear();
    }

    void putDatabase(Class<?> databaseClass, DatabaseDefinition definition) {
        byClass.put(databaseClass, definition);
        byName.put(definition.getDatabaseName(), definition);
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return byClass.get(databaseClass);
    }

    DatabaseDefinition getDatabase(String name) {
        return byName.get(name);
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseDefinition definition : byClass.values()) {
            if (definition.getModelAdapterForTable(table) != null) {
                return definition;
            }
        }
        return null;
    }

    public TypeConverter getTypeConverterForClass(Class<?> type) {
        return typeConverters.get(type);
    }
}
