package app.bans

import events.EventSubject

/**
 * The subject is created once per holder and never reassigned.
 */
class StringStateHolder {
    val text = EventSubject<String>()

    /** The same subject, under the name the update callbacks post the events by. */
    @JvmField val events: EventSubject<String> = text
}
