package de.zenvevan.presentation

import android.content.Intent
import android.widget.Button
import de.zenvevan.R
import de.zenvevan.managers.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsConsentTest {

    /** Enable and disable record the choice as confirmed; skip records nothing, so the screen comes back. */
    @Test
    fun eachChoiceRecordsWhatTheUserChose() {
        assertEquals(true to false, choose(R.id.enable_button))
        assertEquals(true to true, choose(R.id.disable_button))
        assertEquals(false to true, choose(R.id.skip_button))
    }

    /** @return (tracking confirmed, tracking disabled) after the choice. */
    private fun choose(button: Int): Pair<Boolean, Boolean> {
        val preferences = PreferencesManager.instance()
        preferences.isGATrackingConfirmed = false
        // Opened as StartScreen opens it on a first run.
        val intent = Intent(RuntimeEnvironment.getApplication(), AnalyticsPermissionActivity::class.java)
        val screen = Robolectric.buildActivity(AnalyticsPermissionActivity::class.java, intent).setup().get()
        screen.findViewById<Button>(button).performClick()
        assertTrue(screen.isFinishing)
        return preferences.isGATrackingConfirmed to preferences.isGATrackingDisabled
    }
}
