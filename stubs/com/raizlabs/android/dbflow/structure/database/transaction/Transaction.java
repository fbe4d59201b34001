// Stand-in for DBFlow's Transaction (not served here): runs an ITransaction inside a database transaction
// on one background thread, one after another, and reports a failure to its error callback.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * execute queues executeSync on one shared daemon thread, so queued transactions run singly in
 * order; executeSync hands a RuntimeException to the error callback, or rethrows it without one.
 */
public final class Transaction {
    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    private final ITransaction transaction;
    private final DatabaseDefinition database;
    private final Error error;

    Transaction(Builder builder) {
        this.transaction = builder.transaction;
        this.database = builder.database;
        this.error = builder.error;
    }

    public void execute() {
        QUEUE.execute(this::executeSync);
    }

    public void executeSync() {
        try {
            database.executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (error == null) {
                throw e;
            }
            error.onError(this, e);
        }
    }

    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition database;
        Error error;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
