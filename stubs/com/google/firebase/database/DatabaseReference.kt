// Stand-in for a Firebase Realtime Database reference: a path into the in-memory FirebaseDatabase.
package com.google.firebase.database

class DatabaseReference(private val database: FirebaseDatabase, private val path: String) {

    fun child(path: String) = DatabaseReference(database, this.path + "/" + path)

    fun setValue(value: Any?) {
        database.values[path] = value
    }
}
