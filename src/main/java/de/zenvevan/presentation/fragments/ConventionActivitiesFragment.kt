/*
 * Lists the activities of one Convention passed in through newInstance and offers a check-out menu
 * action that signs the user out of it. onCreate restores the convention from the arguments,
 * loadActivities requests the list with a CONVENTION_ACTIVITIES handler, and updateUI shows the
 * result with the filter list hidden. Check-out shows the progress bar and sends a
 * CONVENTION_LOG_OUT request. The inner handler then either returns to the root fragment or closes
 * the activity, depending on the convention count ConventionManager reports, and shows a toast if
 * the request fails.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import de.zenvevan.R
import de.zenvevan.data.Convention
import de.zenvevan.data.activity.Activity
import de.zenvevan.managers.ActivitiesManager
import de.zenvevan.managers.ConventionManager
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.interfaces.FragmentBackHandlerInterface
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.webservice.response.ConventionRestResponse
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.UtilsGUI

class ConventionActivitiesFragment : BaseActivitiesFragment(), FragmentBackHandlerInterface {

    /**
     * Set only from the arguments in onCreate; a fragment built without them throws
     * UninitializedPropertyAccessException on first use, so create it through newInstance.
     */
    private lateinit var convention: Convention

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            convention = it.getSerializable(CONVENTION_KEY) as Convention
        }
        // Needed for onCreateOptionsMenu to be called, which adds the check-out item.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActionBarConfigurator.setActionBarTitle(convention.title)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.check_out_menu, menu)
    }

    override fun loadActivities() {
        super.loadActivities()
        // Requests by the convention's code, tagging the response handler with
        // CONVENTION_ACTIVITIES so failures are routed by that type.
        ActivitiesManager.loadConventionActivities(convention.code, ActivitiesResponseHandler(CallbackType.CONVENTION_ACTIVITIES))
    }

    override fun updateUI(activities: ArrayList<Activity>?) {
        // True when Volley holds cached data for this request type. The empty message is shown,
        // and the progress bar hidden here, only for a cached result; e.g. cached with zero
        // activities shows the message and hides the bar, while no cache passes false and leaves
        // the bar as it is.
        val isUpdateFromCache = VolleyManager.instance().hasCacheForCallbackType(CallbackType.CONVENTION_ACTIVITIES)
        displayEmptyInfoMessage(isUpdateFromCache && hasEmptyActivities())
        if (isUpdateFromCache) {
            hideLoadingProgressBar()
        }
        super.updateUI(activities)
        // filters isn't visible on this screen
        val filtersRecyclerView = requireView().findViewById<RecyclerView>(R.id.filters_recycler_view)
        // Done after super.updateUI so the filter list stays gone whatever the base call set.
        filtersRecyclerView.visibility = View.GONE
    }

    override fun couldHandleOnBackPressed(): Boolean {
        // Returning false means this fragment does not consume the back press.
        return false
    }

    /**
     * Listener methods
     *
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Shows the progress bar before the request; the failure branch of
        // ConventionResponseHandler hides it again.
        if (item.itemId == R.id.action_check_out) {
            showLoadingProgressBar()
            ConventionManager.signOutConvention(convention.code, ConventionResponseHandler(CallbackType.CONVENTION_LOG_OUT))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        loadActivities()
    }

    override fun didChangeFavoriteStateOnDetailsScreen() {
        // Redraws every row so favourite changes made on the details screen show up in the list.
        listAdapter.notifyDataSetChanged()
    }

    private inner class ConventionResponseHandler constructor(requestType: CallbackType) : BaseResponseHandler<ConventionRestResponse>(requestType) {

        override fun handleSuccess(response: ConventionRestResponse): Boolean {
            when (callbackType) {
                CallbackType.CONVENTION_LOG_OUT -> {
                    val conventions = ConventionManager.getConventions()
                    // With exactly one convention the activity is finished. With a null list or
                    // any other count, e.g. 0 or 3, the host goes back to its root fragment if it
                    // is a SlidingPaneActivity and nothing happens otherwise.
                    if (conventions == null || conventions.size != 1) {
                        (lifecycleActivity as? SlidingPaneActivity)?.shouldGoAtRootFragment()
                    } else {
                        lifecycleActivity?.finish()
                    }
                }
                else -> {
                }
            }
            return false
        }

        override fun onFailure(messageError: String) {
            // Activity-list failures go to the base handler. Any other type, which here is the
            // log-out, hides the progress bar shown at check-out and shows the error as a toast.
            when (callbackType) {
                CallbackType.CONVENTION_ACTIVITIES -> {
                    super.onFailure(messageError)
                }
                else -> {
                    hideLoadingProgressBar()
                    UtilsGUI.createCustomDefaultToast(lifecycleActivity, messageError)
                }
            }
        }
    }

    companion object {

        /**
         * The whole Convention object is stored under this key, not only its code.
         */
        const val CONVENTION_KEY = "convention.code.key"
        fun newInstance(convention: Convention): ConventionActivitiesFragment {
            val fragment = ConventionActivitiesFragment()
            val bundle = Bundle()
            // onCreate reads the convention back with the same key, so both sides must keep using
            // CONVENTION_KEY.
            bundle.putSerializable(CONVENTION_KEY, convention)
            fragment.arguments = bundle
            return fragment
        }
    }
}
