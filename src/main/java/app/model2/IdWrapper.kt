/*
 * Wraps a WorkManager generational work id in a one-field holder.
 */
package app.model2

import androidx.work.impl.model.WorkGenerationalId as EntityId

class IdWrapper(val id: EntityId)
