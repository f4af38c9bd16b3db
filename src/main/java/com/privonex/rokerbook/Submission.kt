/*
 * Shows on the activity_submission screen the text handed in the launching intent's OpeningBalance
 * extra, placing it in the OpeningBalance view.
 */
package com.privonex.rokerbook

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class Submission : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submission)

        findViewById<TextView>(R.id.OpeningBalance).setText(intent.getStringExtra("OpeningBalance"))
    }

}
