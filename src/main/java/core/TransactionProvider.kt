package core

import com.raizlabs.android.dbflow.config.DatabaseDefinition

/**
 * Gives the bans database that transactions run on.
 */
interface TransactionProvider {
    val database: DatabaseDefinition
}
