/*
 * Adapts a framework SQLiteStatement to the SupportSQLiteStatement interface; the
 * FrameworkSQLiteProgram base supplies argument binding over the same statement, and each execute
 * or query method forwards straight to it.
 */
package sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

class SqliteStatementWrapper(private val statement: SQLiteStatement) :
    FrameworkSQLiteProgram(statement), SupportSQLiteStatement {
    override fun executeInsert(): Long = statement.executeInsert()
    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()
    override fun execute() = statement.execute()
    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()
    override fun simpleQueryForString(): String? = statement.simpleQueryForString()
}
