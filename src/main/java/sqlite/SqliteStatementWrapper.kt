package sqlite

import android.database.sqlite.SQLiteStatement
import sqlite.statement.f_2
import y1.k_2

/**
 * executeInsert returns the new row ID, or -1 on failure. executeUpdateDelete returns the number
 * of affected rows.
 */
class SqliteStatementWrapper(private val statement: SQLiteStatement) :
    k_2(statement), f_2 {
    override fun executeInsert(): Long = statement.executeInsert()
    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()
}
