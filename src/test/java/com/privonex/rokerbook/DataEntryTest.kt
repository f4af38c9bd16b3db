package com.privonex.rokerbook

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DataEntryTest {

    /**
     * Order matters: figures[i] goes into fields[i], so callers pass exactly seventeen figures in
     * this order.
     */
    private val fields = intArrayOf(R.id.OPBPD, R.id.SMC, R.id.SPC, R.id.SMM, R.id.SPM, R.id.DP, R.id.SBMM, R.id.ABM,
        R.id.PSM, R.id.UPIP, R.id.SL, R.id.OE, R.id.STS, R.id.DG, R.id.BD, R.id.MMB, R.id.PMB)

    private val stored = FirebaseDatabase.getInstance().values

    // Starts the app as its launcher does, types the figures in field order and presses Submit.
    private fun submit(vararg figures: String): DataEntry {
        val launch = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.privonex.rokerbook")!!
        val activity = Robolectric.buildActivity(DataEntry::class.java, launch).setup().get()
        // Fails unless the launcher entry points to DataEntry.
        assertEquals(DataEntry::class.java.name, launch.component!!.className)
        assertNotNull(activity.supportActionBar)
        fields.forEachIndexed { i, id -> activity.findViewById<EditText>(id).setText(figures[i]) }
        activity.findViewById<Button>(R.id.submit).performClick()
        return activity
    }

    @Test
    fun submitShowsStoresAndHandsOnTheOpeningBalance() {
        // Expects 1000 plus 0500 read as 500, minus the 300 bank deposit, giving 1200.
        val activity = submit("1000", "0500", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "300", "0", "0")

        assertEquals("Opening Balance: 1200", activity.findViewById<TextView>(R.id.OB).text.toString())
        // Seventeen field entries plus OpeningBalanceValue; paths are overwritten, so repeat
        // submits keep 18.
        assertEquals(18, stored.size)
        assertEquals("1000", stored["DataEntry/null/Opening Balance Previous Date"])
        // Fields are stored as typed text, so the leading zero stays.
        assertEquals("0500", stored["DataEntry/null/Sale Mufti Computerized Value"])
        assertEquals("300", stored["DataEntry/null/Bank Deposit Value"])
        assertEquals("Opening Balance: 1200", stored["DataEntry/null/OpeningBalanceValue"])
        assertEquals("Thanks for Submitting Details", ShadowToast.getTextOfLatestToast())
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Submission::class.java.name, next.component!!.className)
        assertEquals("Opening Balance: 1200", next.getStringExtra("OpeningBalance"))
    }

    @Test
    fun submissionShowsTheOpeningBalanceItIsHanded() {
        val next = shadowOf(submit(*Array(17) { "1" })).nextStartedActivity
        val submission = Robolectric.buildActivity(Submission::class.java, next).setup().get()

        assertEquals("Opening Balance: -5", submission.findViewById<TextView>(R.id.OpeningBalance).text.toString())
    }

    @Test
    fun anEmptyFieldStopsSubmitBeforeAnythingIsStored() {
        // Cleared first, since earlier submits in this shared map would make the emptiness check
        // fail.
        stored.clear()

        // Only the last field, PMB, is left empty.
        val activity = submit(*Array(16) { "1" }, "")
        assertTrue(stored.isEmpty())
        assertEquals("Please enter a number in every field", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
