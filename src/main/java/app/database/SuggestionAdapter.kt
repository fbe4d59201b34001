package app.database

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction

/**
 * Runs the given transactions one after another in the same database transaction, so they are
 * applied together or not at all.
 */
class SuggestionAdapter(private vararg val transactions: ITransaction) : ITransaction {
    override fun execute(databaseWrapper: DatabaseWrapper) {
        transactions.forEach { it.execute(databaseWrapper) }
    }
}
