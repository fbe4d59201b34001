/*
 * Base for lifecycle events, each carrying the Context it concerns.
 */
package com.fendelio.s.eltelio.lifecycle.model

import android.content.Context

abstract class LifecycleEvent<T : Context>(val content: T)
