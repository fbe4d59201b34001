package storage

import com.raizlabs.android.dbflow.config.DatabaseDefinition
import core.SqLiteProvider
import core.TransactionProvider

/**
 * The bans database, handed to BanRepository for its queries and its transactions.
 */
class LocalDatabase(override val database: DatabaseDefinition) : SqLiteProvider, TransactionProvider
