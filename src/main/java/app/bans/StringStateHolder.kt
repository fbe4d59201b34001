package app.bans

import events.EventSubject

/**
 * The subject is created once per holder and never reassigned.
 */
class StringStateHolder {
    val text = EventSubject<String>()
}
