package app.database

import com.google.firebase.database.FirebaseDatabase

/**
 * Wraps one FirebaseDatabase; it adds no behaviour of its own.
 */
class DatabaseHolder(val database: FirebaseDatabase)
