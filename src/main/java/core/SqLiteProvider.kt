package core

import com.raizlabs.android.dbflow.config.DatabaseDefinition

/**
 * Gives the bans database that queries run on.
 */
interface SqLiteProvider {
    val database: DatabaseDefinition
}
