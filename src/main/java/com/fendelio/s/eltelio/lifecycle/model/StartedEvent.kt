/*
 * Lifecycle event marking a start, passing its Context to LifecycleEvent.
 */
package com.fendelio.s.eltelio.lifecycle.model

import android.content.Context

class StartedEvent<T : Context>(context: T) : LifecycleEvent<T>(context)
