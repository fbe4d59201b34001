package app.config

import app.user.UserManager
import com.fendelio.s.eltelio.config.GlobalUserConfigModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.subjects.ReplaySubject

class GlobalConfigListener constructor(firebaseDatabase: FirebaseDatabase, val userManager: UserManager) : ValueEventListener {
  val configSubject: ReplaySubject<GlobalUserConfigModel> = ReplaySubject.createWithSize<GlobalUserConfigModel>(1)

  val configRef: DatabaseReference = firebaseDatabase.getReference("config")

  /** configRef, under the name the application reads when it removes the listener. */
  val reference: DatabaseReference get() = configRef

  /** The user manager, whose profile keys the listened child, as the application reads it. */
  val profileProvider: UserManager get() = userManager

  /**
   * Cancellation is only recorded. Nothing is emitted and the subject is not terminated.
   */
  override fun onCancelled(error: DatabaseError) = FirebaseCrashlytics.getInstance().recordException(error.toException())

  /**
   * When the check fails or conversion returns null, a default model is emitted instead, so each
   * data change pushes exactly one value.
   */
  override fun onDataChange(data: DataSnapshot) = if (data.exists()) configSubject.onNext(
      data.getValue(GlobalUserConfigModel::class.java) ?: GlobalUserConfigModel())
  else configSubject.onNext(GlobalUserConfigModel())
}
