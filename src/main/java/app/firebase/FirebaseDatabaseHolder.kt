/*
 * Wraps a FirebaseDatabase instance, exposed as a plain Java field.
 */
package app.firebase

import com.google.firebase.database.FirebaseDatabase

class FirebaseDatabaseHolder(@JvmField val database: FirebaseDatabase)
