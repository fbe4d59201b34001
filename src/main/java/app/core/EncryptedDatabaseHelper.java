/*
 * Opens an SQLCipher database for DBFlow and hands its create, open and upgrade callbacks to one
 * delegate, wrapping each raw database before passing it on. The writable database is opened
 * lazily by d(), and its wrapper is cached in a field. When the configuration's c() flag is set,
 * an inner fallback helper with its own delegate and name is built and given to the main delegate.
 */
package app.core;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.c_2;

import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class EncryptedDatabaseHelper extends SQLiteOpenHelper implements t8.j_2 {
    public final t8.d_2 delegate;
    /**
     * Null until the first d() call; it is replaced whenever the underlying database is found
     * closed.
     */
    public g.o_2 writableDb;

    public class FallbackHelper extends SQLiteOpenHelper implements t8.j_2 {
        public final t8.c_2 delegate;
        public g.o_2 writableDb;

        public FallbackHelper(Context context, String str, int i, c_2 flowConfig) {
            super(context, str, null, i);
            this.delegate = new t8.c_2(flowConfig);
        }

        @Override
        public t8.g_2 d() {
            if (this.writableDb == null) {
                // Requires the enclosing helper to be a CipherDatabaseHelper; any other subclass
                // makes this cast throw ClassCastException.
                Objects.requireNonNull((CipherDatabaseHelper) EncryptedDatabaseHelper.this);
                this.writableDb = g.o_2.k(getWritableDatabase(sb.e_2.q(re.s_2.D)));
            }
            return this.writableDb;
        }

        @Override
        public void onCreate(SQLiteDatabase sQLiteDatabase) {
            this.delegate.f(g.o_2.k(sQLiteDatabase));
        }

        @Override
        public void onOpen(SQLiteDatabase sQLiteDatabase) {
            this.delegate.h(g.o_2.k(sQLiteDatabase));
        }

        @Override
        public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
            this.delegate.i(g.o_2.k(sQLiteDatabase), i, i2);
        }

        @Override
        public void a() {
        }
    }

    public EncryptedDatabaseHelper(c_2 flowConfig, t8.e_2 databaseCallback, SQLiteDatabaseHook sQLiteDatabaseHook) {
        super(FlowManager.c(), flowConfig.e(), null, flowConfig.g(), sQLiteDatabaseHook);
        // The native SQLCipher libraries must be loaded before any database is opened; opening
        // waits until d(), so loading them in the constructor comes first.
        SQLiteDatabase.loadLibs(FlowManager.c());
        // The fallback helper is only created when the configuration asks for it
        this.delegate = new t8.d_2(databaseCallback, flowConfig, flowConfig.c() ? new FallbackHelper(FlowManager.c(), t8.d_2.j(flowConfig), flowConfig.g(), flowConfig) : null);
    }

    @Override
    public void a() {
        this.delegate.l();
    }

    @Override
    public t8.g_2 d() {
        // Reopens when nothing is cached yet or the cached database has been closed, so a closed
        // handle is replaced rather than returned.
        if (this.writableDb == null || !((SQLiteDatabase) this.writableDb.d).isOpen()) {
            this.writableDb = g.o_2.k(getWritableDatabase(sb.e_2.q(re.s_2.D)));
        }
        return this.writableDb;
    }

    @Override // net.sqlcipher.database.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        this.delegate.f(g.o_2.k(sQLiteDatabase));
    }

    @Override // net.sqlcipher.database.SQLiteOpenHelper
    public void onOpen(SQLiteDatabase sQLiteDatabase) {
        t8.d_2 delegate = this.delegate;
        g.o_2 database = g.o_2.k(sQLiteDatabase);
        t8.e_2 callback = delegate.b;
        // The callback is optional; when it is present it sees the opened database before the
        // delegate's own a() step runs.
        if (callback != null) {
            callback.c(database);
        }
        delegate.a(database);
    }

    @Override // net.sqlcipher.database.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        this.delegate.i(g.o_2.k(sQLiteDatabase), i, i2);
    }
}
