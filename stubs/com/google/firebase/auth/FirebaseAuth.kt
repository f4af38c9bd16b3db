// Stand-in for Firebase Authentication, a sign-in service: nothing signs in here, so uid is null.
package com.google.firebase.auth

class FirebaseAuth private constructor() {

    val uid: String? = null

    companion object {
        private val instance = FirebaseAuth()

        fun getInstance() = instance
    }
}
