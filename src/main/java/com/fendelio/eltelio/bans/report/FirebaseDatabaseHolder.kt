/*
 * Wraps a FirebaseDatabase instance so it can be passed around as a single dependency.
 */
package com.fendelio.eltelio.bans.report

import com.google.firebase.database.FirebaseDatabase

class FirebaseDatabaseHolder(firebaseDatabase: FirebaseDatabase) {

    val database: FirebaseDatabase = firebaseDatabase

}
