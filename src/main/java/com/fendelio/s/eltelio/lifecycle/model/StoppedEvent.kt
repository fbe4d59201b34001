/*
 * Lifecycle event marking a stop, passing its Context to LifecycleEvent.
 */
package com.fendelio.s.eltelio.lifecycle.model

import android.content.Context

class StoppedEvent<T : Context>(context: T) : LifecycleEvent<T>(context)
