package app.bans.adapter

/**
 * A list item that belongs to a section; the sticky header helper reads the section's header
 * through data.
 */
interface QueryPath {
    val header: Any?

    val data: Any?
        get() = header
}
