package tasks

import app.firebase.FirebaseDatabaseHolder
import com.fendelio.s.eltelio.bans.freemium.LimitType
import com.fendelio.s.eltelio.bans.model.FreemiumLimit
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Writes a user's freemium counters to limits/<userId>/<limit type>, where LimitSyncTask reads
 * them back. The variant number of the merged task classes only tells the callers apart.
 */
class SendLimitTask(
    private val holder: FirebaseDatabaseHolder,
    private val limit: FreemiumLimit,
    private val limitType: LimitType,
    private val variant: Int
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        holder.database.getReference("limits").child(limit.userId.toString()).child(limitType.name)
            .setValue(limit)
            .addOnSuccessListener { emitter.onComplete() }
            .addOnFailureListener { emitter.tryOnError(it) }
    }
}
