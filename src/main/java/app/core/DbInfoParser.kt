package app.core

/**
 * Reads the bundled database's timestamp from the start of the asset BansDatabase.db.info: epoch
 * milliseconds in ASCII digits, ended by a line break, a NUL byte or the end of the buffer. A buffer
 * that does not start with digits gives 0, so the bundled copy counts as the oldest.
 */
object DbInfoParser {
    fun parseTimestamp(info: ByteArray): Long {
        val digits = info.takeWhile { it in '0'.code.toByte()..'9'.code.toByte() }.toByteArray()
        return String(digits, Charsets.US_ASCII).toLongOrNull() ?: 0L
    }
}
