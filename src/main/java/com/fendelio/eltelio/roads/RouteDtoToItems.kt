package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.roads.rest.RouteDto
import com.fendelio.s.eltelio.roads.rest.RouteItemDto

/**
 * A null alternatives list yields a one-element list, never an empty one.
 */
internal object RouteDtoToItems : (RouteDto) -> List<RouteItemDto> {

    // Main route first, followed by the alternatives (if any).
    override fun invoke(dto: RouteDto) = listOf(dto.mainRoute) + (dto.alternativeRoutes ?: emptyList())
}
