package store

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

/**
 * The terms service. The code names it after Firestore; the app ships the Realtime Database, so
 * each user's record lives there under "terms/<userId>".
 */
class FirestoreClient(val database: FirebaseDatabase) {
    fun terms(userId: Long): DatabaseReference = database.getReference("terms").child(userId.toString())
}
