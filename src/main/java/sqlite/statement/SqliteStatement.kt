/*
 * A statement that holds only its SQL text: binding does nothing and it reports zero arguments.
 * Its companion helper binds an array of values into a program by each value's runtime type.
 */
package sqlite.statement

class SqliteStatement(override val sql: String): SqliteStatementContract {
    override final fun bind(program: SqliteProgram) = Unit

    override fun argCount() = 0

    companion object {
        @JvmStatic
        fun bindArgs( program: SqliteProgram, args: Array<Any?>?) {
            // A null array binds nothing and leaves the program untouched.
            if (args == null) return
            var i = 0
            val size = args.size
            // An unsupported value throws partway through, so the positions before it stay bound.
            while (i < size) {
                // Positions are 1-based, so the args [null, 5, "a"] become bindNull(1),
                // bindLong(2, 5) and bindString(3, "a"). A Float is widened to double and a
                // Boolean is stored as 1 or 0.
                when (val arg = args[i]) {
                    null -> program.bindNull(i + 1)
                    is ByteArray -> program.bindBlob(i + 1, arg)
                    is Float -> program.bindDouble(i + 1, arg.toDouble())
                    is Double -> program.bindDouble(i + 1, arg)
                    is Long -> program.bindLong(i + 1, arg)
                    is Int -> program.bindLong(i + 1, arg.toLong())
                    is Short -> program.bindLong(i + 1, arg.toLong())
                    is Byte -> program.bindLong(i + 1, arg.toLong())
                    is String -> program.bindString(i + 1, arg)
                    is Boolean -> program.bindLong(i + 1, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException("Cannot bind $arg at index " + (i + 1) + " " +
                            "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
                i++
            }
        }
    }
}
