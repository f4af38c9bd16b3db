// Stand-in for the Firebase Realtime Database server: keeps each value written in memory under its full path.
package com.google.firebase.database

class FirebaseDatabase private constructor() {

    val values = LinkedHashMap<String, Any?>()

    fun getReference(path: String) = DatabaseReference(this, path)

    companion object {
        private val instance = FirebaseDatabase()

        fun getInstance() = instance
    }
}
