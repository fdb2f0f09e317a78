/*
 * Shows buffet statistics for one statistics type as an expandable list, or a no-content panel
 * carrying the next vote time. newInstance stores the callback type and statistics type in the
 * fragment arguments, onCreate reads them back, and onViewCreated builds the presenter with the
 * hosting BuffetActivity's votingConfigId. loadStatistics then asks that presenter to fetch data
 * for the stored type. loadListView, showNoContentView and showError are public entry points for
 * results; the first two toggle the same pair of views in opposite directions, so one replaces the
 * other on screen.
 */
package de.zenvevan.presentation.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetStatisticsSection
import de.zenvevan.presentation.BuffetActivity
import de.zenvevan.presentation.components.adapters.BuffetStatisticsExpandableListAdapter
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presenters.BuffetWinnerListPresenter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

class BuffetStatisticsListFragment : BaseFragment() {

    // Presenter
    private lateinit var presenter: BuffetWinnerListPresenter

    // Adapter
    private lateinit var adapter: BuffetStatisticsExpandableListAdapter

    // Args passed from parent
    private var buffetCallbackType: CallbackType = CallbackType.BUFFET_GET_STATISTICS
    /**
     * Stays "current" when the fragment has no arguments or the argument bundle lacks the type
     * string.
     */
    private var buffetStatisticsType: String = "current"

    // Flags
    private var isFragmentInitialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.buffet_statistics_list, inflater, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both keys are expected to come from newInstance, which always writes them.
            buffetCallbackType = it.getSerializable(EXTRA_BUFFET_CALLBACK_TYPE_KEY) as CallbackType
            buffetStatisticsType = (it.getString(EXTRA_BUFFET_STATISTICS_TYPE_KEY) ?: "current")
        }
        // Set only after the arguments are read, so loadStatistics never queries with the default
        // type before onCreate has run.
        isFragmentInitialized = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val buffetActivity = lifecycleActivity as? BuffetActivity

        // When the host is not a BuffetActivity, the presenter receives an empty id instead.
        presenter = BuffetWinnerListPresenter(view = this, votingConfigId = buffetActivity?.votingConfigId ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards the end of the lifecycle to the presenter created in onViewCreated.
        presenter.onDestroy()
    }

    /**
     * Does nothing before onCreate has run. After that, it passes the stored type, for example
     * "current" by default, to the presenter, which must already exist from onViewCreated.
     */
    fun loadStatistics() {
        if(isFragmentInitialized)
            presenter.fragmentInitialized(statisticsType = buffetStatisticsType)
    }

    /**
     * Does nothing if the layout has no list view. Otherwise it makes the list visible, hides the
     * no-content panel, and binds a fresh adapter over the given sections.
     */
    fun loadListView(statistics: List<BuffetStatisticsSection>) {
        if(this.view!!.findViewById<ExpandableListView>(R.id.statisticsExpandableListView) != null) {
            this.view!!.findViewById<ExpandableListView>(R.id.statisticsExpandableListView).visibility = View.VISIBLE
            this.view!!.findViewById<LinearLayout>(R.id.no_content_view).visibility = View.GONE

            // The adapter gets its own ArrayList copy, so later changes to the caller's list do
            // not reach it.
            val statisticsList: ArrayList<BuffetStatisticsSection> = ArrayList(statistics)

            val context = this.context
            // The inflater comes from the fragment's context system service and is handed to the
            // adapter together with the context.
            val inflater = this.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            adapter = BuffetStatisticsExpandableListAdapter(statisticsList, context, inflater)

            this.view!!.findViewById<ExpandableListView>(R.id.statisticsExpandableListView).setAdapter(adapter)
            // Runs after setAdapter so that every group from the new adapter is already known to
            // the list when it is expanded.
            UtilsGUI.expandAllItemsOnExpendableListView(expListView = this.view!!.findViewById<ExpandableListView>(R.id.statisticsExpandableListView), adapter = adapter)
        }
    }

    /**
     * The reverse of loadListView: it writes the next vote time into the timer text, hides the
     * list and shows the no-content panel.
     */
    fun showNoContentView(nextVoteTime: String) {
        this.view!!.findViewById<CustomFontTextView>(R.id.next_vote_timer).text = nextVoteTime
        this.view!!.findViewById<ExpandableListView>(R.id.statisticsExpandableListView).visibility = View.GONE
        this.view!!.findViewById<LinearLayout>(R.id.no_content_view).visibility = View.VISIBLE
    }

    /**
     * A plain OK dialog with no title and no button handler.
     */
    fun showError(message: String) {
        Utils.showOkAlertDialog(context = context, title = null, msg = message, buttonClick = null)
    }

    companion object {
        private const val EXTRA_BUFFET_CALLBACK_TYPE_KEY = "extra.buffet.callback.type.key"
        private const val EXTRA_BUFFET_STATISTICS_TYPE_KEY = "extra.buffet.statistics.type.key"

        /**
         * Both values go into the arguments bundle, which Android keeps across fragment recreation
         * and which onCreate reads back.
         */
        fun newInstance(
                callbackType: CallbackType,
                statisticsType: String
        ): BuffetStatisticsListFragment {
            val profileBuffetStatisticsListFragment = BuffetStatisticsListFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_BUFFET_CALLBACK_TYPE_KEY,
                    callbackType)
            bundle.putString(EXTRA_BUFFET_STATISTICS_TYPE_KEY,
                    statisticsType)
            profileBuffetStatisticsListFragment.arguments = bundle

            return profileBuffetStatisticsListFragment
        }
    }
}
