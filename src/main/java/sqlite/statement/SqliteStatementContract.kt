/*
 * Describes a statement by its SQL text, how it binds into a program and how many arguments it
 * takes.
 */
package sqlite.statement

interface SqliteStatementContract {
    val sql: String
    fun bind(program: SqliteProgram)
    fun argCount(): Int
}
