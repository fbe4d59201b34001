/*
 * Keeps one accumulated analytics event per event class in a process-wide map, and writes each
 * update to a log under the session_analytics tag.
 */
package com.fendelio.s.eltelio.analytics

import android.os.Handler
import android.os.Looper
import logging.ErrorLogger
import eventsource.AnalyticsEventSource

/**
 * Реализация простой системы сбора аналитики на клиенте.
 * Можно логировать события и запрашивать накопленные события.
 */
object SessionAnalytics {

    val events = mutableMapOf<Class<*>, AnalyticsEventSource>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var counter = 0

    fun logEvent(event: AnalyticsEventSource) {
        // The stored entry for this event's class is passed to the new event's mergeWith; it is
        // null for the first event of a class. The result replaces the entry, so events of
        // different classes never merge.
        events[event.javaClass] = events[event.javaClass]
            .let(event::mergeWith)

        ErrorLogger
            .tag("session_analytics")
            .log("Logged session analytics event $event.\nCurrent events state is ${events[event.javaClass]}.")
    }
}
