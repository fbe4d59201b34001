/*
 * Lifecycle event marking a pause, passing its Context to LifecycleEvent.
 */
package com.fendelio.s.eltelio.lifecycle.model

import android.content.Context

class PausedEvent<T : Context>(context: T) : LifecycleEvent<T>(context)
