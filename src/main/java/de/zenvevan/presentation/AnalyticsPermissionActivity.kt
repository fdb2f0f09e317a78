/*
 * Shows an analytics consent screen whose buttons save the user's tracking choice through
 * PreferencesManager and close it. Enable and disable both mark the choice as confirmed; skip
 * closes without writing anything.
 */
package de.zenvevan.presentation

import android.os.Bundle
import android.widget.Button

import de.zenvevan.R
import de.zenvevan.managers.PreferencesManager

class AnalyticsPermissionActivity : BaseActivity() {

    companion object {
        const val ANALYTICS_SHOW_REQUEST_CODE = 111
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.analytics_peremission_layout)
    }

    /**
     * setOnClickListener replaces any earlier listener, so binding again on each onStart does not
     * stack handlers.
     */
    override fun onStart() {
        super.onStart()

        val disableButton = findViewById<Button>(R.id.disable_button)
        val enableButton = findViewById<Button>(R.id.enable_button)
        val skipButton = findViewById<Button>(R.id.skip_button)

        // The stored flag means tracking is disabled, so enabling passes false.
        enableButton.setOnClickListener { confirmUserAnalyticsChoice(false) }
        disableButton.setOnClickListener { confirmUserAnalyticsChoice(true) }
        skipButton.setOnClickListener { finish() }
    }

    private fun confirmUserAnalyticsChoice(isGATrackingDisabled: Boolean) {
        val preferenceManager = PreferencesManager.instance()
        preferenceManager.isGATrackingDisabled = isGATrackingDisabled
        preferenceManager.isGATrackingConfirmed = true
        finish()
    }

}
