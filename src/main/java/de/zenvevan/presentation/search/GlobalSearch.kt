package de.zenvevan.presentation.search

import android.os.Bundle
import de.zenvevan.R
import de.zenvevan.presentation.SlidingPaneActivity

/**
 * Global search: the search list on the left, the chosen result on the right. The intent extra
 * "search_scope_extra" limits the search to the directory or the offers.
 */
class GlobalSearch : SlidingPaneActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_global_search_activity)
        setupSlidingPaneLayout(R.id.sliding_pane_layout, savedInstanceState)

        if (savedInstanceState == null) {
            changeScreenContent(GlobalSearchFragment(), false)
        }
    }

    fun removeRightFragment() {
        supportFragmentManager.findFragmentById(R.id.right_frame)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }
}
