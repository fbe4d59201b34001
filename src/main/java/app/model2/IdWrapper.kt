package app.model2

import app.model.EntityId

/**
 * Wraps a single EntityId, exposed read-only through the id property.
 */
class IdWrapper(val id: EntityId)
