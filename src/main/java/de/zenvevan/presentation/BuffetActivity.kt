/*
 * Hosts a navigation-component graph for the buffet flow; launch passes a voting config id, which
 * onCreate stores in the public votingConfigId.
 */
package de.zenvevan.presentation

import android.app.Activity
import android.os.Bundle

import androidx.navigation.findNavController

import de.zenvevan.R
import de.zenvevan.utils.Utils

class BuffetActivity : BaseActivity() {

    var votingConfigId = ""

    companion object {

        private const val EXTRA_VOTING_CONFIG_ID = "extra.voting.config.id"

        fun launch(activity: Activity, votingConfigId: String) {
            val extras = Bundle().apply {
                putString(EXTRA_VOTING_CONFIG_ID, votingConfigId)
            }
            Utils.startClassActivityWithExtra(activity, BuffetActivity::class.java, extras, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buffet)

        // A missing extra leaves the empty string rather than null.
        votingConfigId = intent.getStringExtra(EXTRA_VOTING_CONFIG_ID) ?: ""
    }


    /**
     * Up goes to the nav controller of nav_buffet_fragment, so it steps back within the graph.
     */
    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.nav_buffet_fragment).navigateUp()
    }
}
