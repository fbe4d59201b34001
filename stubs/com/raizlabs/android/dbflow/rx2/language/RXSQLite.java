// Stand-in for DBFlow's RxJava 2 query wrapper (dbflow-rx2, not served here): runs a query when subscribed.
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class RXSQLite {
    private RXSQLite() {
    }

    public static <T> RXModelQueriable<T> rx(Where<T> query) {
        return new RXModelQueriable<>(query);
    }

    public static final class RXModelQueriable<T> {
        private final Where<T> query;

        RXModelQueriable(Where<T> query) {
            this.query = query;
        }

        /** Completes empty when no row matches. */
        public Maybe<T> querySingle() {
            return Maybe.fromCallable(query::querySingle);
        }

        public Single<List<T>> queryList() {
            return Single.fromCallable(query::queryList);
        }
    }
}
