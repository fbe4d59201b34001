/*
 * Builds the shared topics implementation from the platform TopicsManager service looked up
 * through the given context.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context

import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon

class TopicsManagerImpl(context: Context) : TopicsManagerImplCommon(
   context.getSystemService(TopicsManager::class.java)
)
