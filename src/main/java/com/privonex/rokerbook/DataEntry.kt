/*
 * Collects seventeen whole-number daily amounts, stores them in Firebase Realtime Database and
 * hands a computed opening balance to the Submission screen. One button tap drives the whole flow.
 * Every field is parsed first. Then each field's text is written under DataEntry/<uid>/<label>.
 * Then the balance is computed, shown in the OB view, written beside the others and passed on in
 * an Intent. Because the paths are fixed per user, each new submission overwrites the previous one
 * instead of adding a record.
 */
package com.privonex.rokerbook

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

class DataEntry : AppCompatActivity() {

    private lateinit var mAuth : FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_entry)

        mAuth = FirebaseAuth.getInstance()

        val submit = findViewById<Button>(R.id.submit)

        // Each tap repeats the full parse, write and navigate sequence, so a second tap after
        // editing a field rewrites all eighteen children, the seventeen inputs plus
        // OpeningBalanceValue.
        submit.setOnClickListener {
            try {

                // Integer.parseInt throws on an empty, non-numeric or out-of-range field. Every field
                // is parsed before any write, so one bad field skips to the catch below before
                // anything is stored.
                val opbpd =  Integer.parseInt(findViewById<EditText>(R.id.OPBPD).text.toString())
                val smc =    Integer.parseInt(findViewById<EditText>(R.id.SMC).text.toString())
                val spc =    Integer.parseInt(findViewById<EditText>(R.id.SPC).text.toString())
                val smm =    Integer.parseInt(findViewById<EditText>(R.id.SMM).text.toString())
                val spm =    Integer.parseInt(findViewById<EditText>(R.id.SPM).text.toString())
                val dp =     Integer.parseInt(findViewById<EditText>(R.id.DP).text.toString())
                val sbmm =   Integer.parseInt(findViewById<EditText>(R.id.SBMM).text.toString())
                val abm =    Integer.parseInt(findViewById<EditText>(R.id.ABM).text.toString())
                val psm =    Integer.parseInt(findViewById<EditText>(R.id.PSM).text.toString())
                val upip =   Integer.parseInt(findViewById<EditText>(R.id.UPIP).text.toString())
                val sl =     Integer.parseInt(findViewById<EditText>(R.id.SL).text.toString())
                val oe =     Integer.parseInt(findViewById<EditText>(R.id.OE).text.toString())
                val sts =    Integer.parseInt(findViewById<EditText>(R.id.STS).text.toString())
                val dg =     Integer.parseInt(findViewById<EditText>(R.id.DG).text.toString())
                val bd =     Integer.parseInt(findViewById<EditText>(R.id.BD).text.toString())
                val mmb =    Integer.parseInt(findViewById<EditText>(R.id.MMB).text.toString())
                val pmb =    Integer.parseInt(findViewById<EditText>(R.id.PMB).text.toString())

                // Store the entered values under the current user's id

                val database = FirebaseDatabase.getInstance()

                val myRef = database.getReference("DataEntry")

                // The uid comes from the signed-in user. If none is signed in it is null,
                // uid.toString() yields the literal key "null", and all writes land under that one
                // child.
                val uid = FirebaseAuth.getInstance().uid

                // Each write stores the field's text as typed, not the parsed Int, so "007" is
                // saved as "007" though it parsed to 7. setValue returns without waiting for the
                // server, so the code goes on while writes are still pending.
                myRef.child(uid.toString()).child("Opening Balance Previous Date").setValue(findViewById<EditText>(R.id.OPBPD).text.toString())
                myRef.child(uid.toString()).child("Sale Mufti Computerized Value").setValue(findViewById<EditText>(R.id.SMC).text.toString())
                myRef.child(uid.toString()).child("Sale Puma Computerized Value").setValue(findViewById<EditText>(R.id.SPC).text.toString())
                myRef.child(uid.toString()).child("Sale Mufti Manual Value").setValue(findViewById<EditText>(R.id.SMM).text.toString())
                myRef.child(uid.toString()).child("Sale Puma Manual Value").setValue(findViewById<EditText>(R.id.SPM).text.toString())
                myRef.child(uid.toString()).child("Dues Paid Value").setValue(findViewById<EditText>(R.id.DP).text.toString())
                myRef.child(uid.toString()).child("SBI Machine Value").setValue(findViewById<EditText>(R.id.SBMM).text.toString())
                myRef.child(uid.toString()).child("Axis Bank Machine Value").setValue(findViewById<EditText>(R.id.ABM).text.toString())
                myRef.child(uid.toString()).child("Puma Swap Machine Value").setValue(findViewById<EditText>(R.id.PSM).text.toString())
                myRef.child(uid.toString()).child("UPI Payment Value").setValue(findViewById<EditText>(R.id.UPIP).text.toString())
                myRef.child(uid.toString()).child("Staff Lunch Value").setValue(findViewById<EditText>(R.id.SL).text.toString())
                myRef.child(uid.toString()).child("Other Expense Value").setValue(findViewById<EditText>(R.id.OE).text.toString())
                myRef.child(uid.toString()).child("Staff Salary Value").setValue(findViewById<EditText>(R.id.STS).text.toString())
                myRef.child(uid.toString()).child("Dues Given Value").setValue(findViewById<EditText>(R.id.DG).text.toString())
                myRef.child(uid.toString()).child("Bank Deposit Value").setValue(findViewById<EditText>(R.id.BD).text.toString())
                myRef.child(uid.toString()).child("Mufti Manual Build Value").setValue(findViewById<EditText>(R.id.MMB).text.toString())
                myRef.child(uid.toString()).child("Puma Manual Build Value").setValue(findViewById<EditText>(R.id.PMB).text.toString())

                // Adds the first six values and subtracts the other eleven, e.g. OPBPD 1000, SMC 500,
                // BD 300 and the rest 0 give "Opening Balance: 1200". The Int sum wraps silently on
                // overflow.
                findViewById<TextView>(R.id.OB).setText("Opening Balance: "+(opbpd + smc + spc + smm + spm + dp - sbmm - abm - psm - upip - sl - oe - sts - dg - bd - mmb - pmb).toString())

                // The stored balance is the whole label text with its prefix, e.g. "Opening
                // Balance: 1200", not a bare number. This line must run after the setText above,
                // or it would store whatever text the OB view held before.
                myRef.child(uid.toString()).child("OpeningBalanceValue").setValue(findViewById<TextView>(R.id.OB).text.toString())


                Toast.makeText(this,"Thanks for Submitting Details",Toast.LENGTH_LONG).show()

                // The same labelled string travels to Submission under the extra key
                // "OpeningBalance". This activity is not finished, so it stays on the back stack
                // beneath the new screen.
                val intent = Intent(this@DataEntry,Submission::class.java)
                intent.putExtra("OpeningBalance",findViewById<TextView>(R.id.OB).text.toString())
                startActivity(intent)


            } catch (e: NumberFormatException) {
                Toast.makeText(this,"Please enter a number in every field",Toast.LENGTH_LONG).show()
            }
        }

    }

}
