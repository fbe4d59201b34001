package app.di;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

public final class DatabaseProvider implements Factory {
    public static final class Holder {
        public static final DatabaseProvider INSTANCE = new DatabaseProvider();
    }

    /**
     * Must run before anything else uses this FirebaseDatabase instance; otherwise it throws
     * DatabaseException.
     */
    @Override
    public Object get() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Enables disk persistence, which is only allowed before the instance is first used.
        database.setPersistenceEnabled(true);
        return database;
    }
}
