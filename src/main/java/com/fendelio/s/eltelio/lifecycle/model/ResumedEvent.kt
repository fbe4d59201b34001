/*
 * Lifecycle event marking a resume, passing its Context to LifecycleEvent.
 */
package com.fendelio.s.eltelio.lifecycle.model

import android.content.Context

class ResumedEvent<T : Context>(context: T) : LifecycleEvent<T>(context)
