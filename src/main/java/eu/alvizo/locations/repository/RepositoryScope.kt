/*
 * Coroutine scope that runs every launched job on the IO dispatcher.
 */
package eu.alvizo.locations.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class RepositoryScope : CoroutineScope {
    override val coroutineContext = Dispatchers.IO
}
