package storage

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction

/**
 * One query or save, run as a database transaction of its own.
 */
class QueryTask(private val query: ITransaction) : ITransaction {
    override fun execute(databaseWrapper: DatabaseWrapper) {
        query.execute(databaseWrapper)
    }
}
