/*
 * Shows the user's conventions in a list and lets them join one by code, open one, see its details
 * or leave it through a contextual action mode. Each server call is answered by a
 * ConventionResponseHandler, whose callback type picks the follow-up: a successful join or leave
 * reloads the user's list, and a successful reload replaces conventionsArray and refreshes the
 * adapter. Item clicks, long clicks and the details button all store their convention with
 * ConventionManager.setSelectedConvention before the next screen or the check-out action uses it.
 * The list is reloaded on every resume and on retry.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode

import de.zenvevan.R
import de.zenvevan.data.Convention
import de.zenvevan.managers.ConventionManager
import de.zenvevan.presentation.ConventionWithConventions
import de.zenvevan.presentation.SlidingPaneActivity
import de.zenvevan.presentation.components.adapters.ConventionsListAdapter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.CallbackType.CONVENTION_LOG_IN
import de.zenvevan.services.callbacks.CallbackType.CONVENTION_LOG_OUT
import de.zenvevan.services.callbacks.CallbackType.CONVENTION_USER
import de.zenvevan.services.webservice.response.ConventionRestResponse
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

class ConventionsFragment : BaseFragment(), ActionMode.Callback, ConventionsListAdapter.ConventionsAdapterButtonsDelegate {
    /**
     * Latest list from the server; the adapter is built with it, and later loads replace it and
     * pass it to the adapter. It can become null when a response carries no list, just before the
     * activity is finished.
     */
    var conventionsArray: ArrayList<Convention>? = ArrayList()

    /**
     * Set only while the check-out action mode is shown; onDestroyActionMode clears it.
     */
    private var actionMode: ActionMode? = null
    private lateinit var listView: ListView
    private lateinit var editText: EditText
    private lateinit var adapter: ConventionsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = super.createFragmentView(
            R.layout.screen_convention_code_conventions,
            inflater,
            container
        )
        listView = rootView.findViewById(R.id.listView)
        editText = rootView.findViewById(R.id.conventionCode)

        mActionBarConfigurator.setActionBarTitle(R.string.prefs_conventions_key)

        // Inflated against listView for its layout params but not attached; it is added as a
        // non-selectable header, so getItemAtPosition on the parent still maps row positions to
        // conventions.
        val header = inflater.inflate(
            R.layout.black_separator_line,
            listView,
            false
        ) as ViewGroup
        listView.addHeaderView(header, null, false)

        adapter = ConventionsListAdapter(lifecycleActivity, conventionsArray)
        adapter.setDelegate(this)
        listView.adapter = adapter

        val loginBtn = rootView.findViewById<View>(R.id.loginBtn)
        loginBtn.setOnClickListener {
            val conventionCode = editText.text.toString()
            // An empty code sets an error on the field instead of calling the server; success is
            // handled in the CONVENTION_LOG_IN branch.
            if (conventionCode.isNotEmpty()) {
                showLoadingProgressBar()
                ConventionManager.signInToConvention(
                    conventionCode,
                    ConventionResponseHandler(CONVENTION_LOG_IN)
                )
            } else {
                editText.error = getString(R.string.error_empty_field)
            }
        }
        // Any open action mode is ended first, then the tapped convention opens its activities in
        // the left pane and the right pane is cleared; the host must implement
        // ConventionWithConventions.
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            actionMode?.finish()
            val convention = parent.getItemAtPosition(position) as Convention
            ConventionManager.setSelectedConvention(convention)

            val fragment = ConventionActivitiesFragment.newInstance(convention)
            (lifecycleActivity as ConventionWithConventions).changeLeftContent(fragment, true)
            (lifecycleActivity as ConventionWithConventions).removeRightFragment()
        }

        // Returning true consumes the long click, so no normal item click follows; the stored
        // convention is what check-out signs out.
        listView.onItemLongClickListener = AdapterView.OnItemLongClickListener { parent, view, position, id ->
            val convention = parent.getItemAtPosition(position) as Convention
            ConventionManager.setSelectedConvention(convention)

            actionMode = (lifecycleActivity as AppCompatActivity)
                .startSupportActionMode(this)
            listView.setItemChecked(position, true)

            true
        }

        return rootView
    }

    /**
     * Reloading on each resume keeps the list current after joins or leaves done on other screens.
     */
    override fun onResume() {
        super.onResume()
        showLoadingProgressBar()
        loadUserConventions()
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        showLoadingProgressBar()
        loadUserConventions()
    }

    private fun loadUserConventions() {
        ConventionManager
            .loadUserConventions(ConventionResponseHandler(CONVENTION_USER))
    }

    override fun onPause() {
        super.onPause()
        // Finishing the mode calls onDestroyActionMode, which clears actionMode.
        if (actionMode != null && actionMode != null) {
            actionMode!!.finish()
        }
    }

    // Action Mode Callback
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.check_out_menu, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // false tells the framework the menu was not changed.
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        var handled = false
        when (item.itemId) {
            R.id.action_check_out -> {
                // With no selected convention the item stays unhandled and the action mode remains
                // open.
                val convention = ConventionManager.getSelectedConvention()
                if (convention != null) {
                    ConventionManager.signOutConvention(
                        convention.code,
                        ConventionResponseHandler(CONVENTION_LOG_OUT)
                    )
                    mode.finish()
                    handled = true
                }
            }
        }
        return handled
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
    }

    /**
     * The host must be a SlidingPaneActivity; the row is marked checked so it matches the details
     * shown on the right.
     */
    override fun aboutButtonClicked(convention: Convention, position: Int) {
        ConventionManager.setSelectedConvention(convention)


        val fragment = ConventionDetailsFragment()

        (lifecycleActivity as SlidingPaneActivity).changeRightContent(fragment, true)
        listView.setItemChecked(position, true)

    }

    /**
     * One class serves all three requests; the callback type given at creation decides which
     * branch of handleSuccess runs.
     */
    private inner class ConventionResponseHandler(requestType: CallbackType) :
        BaseResponseHandler<ConventionRestResponse>(requestType) {
        override fun handleSuccess(
            response: ConventionRestResponse
        ): Boolean {
            when (callbackType) {
                CONVENTION_USER -> {
                    conventionsArray = response.conventionsArray
                    // A null list finishes the activity; otherwise the adapter update is posted to
                    // the UI thread.
                    if (conventionsArray == null) {
                        lifecycleActivity?.finish()
                    } else {
                        Utils.runOnUIThread(Runnable { adapter.updateDateSet(conventionsArray) })
                    }
                    dismissAllLoadingDialogs()
                }
                CONVENTION_LOG_IN -> {
                    // The loading bar shown at login stays up until this reload succeeds and
                    // dismisses the loading dialogs.
                    ConventionManager.loadUserConventions(ConventionResponseHandler(CONVENTION_USER))
                    editText.setText("")
                    UtilsGUI.hideKeyboard(lifecycleActivity, editText)
                }
                // The size is taken before any reload, so a list of one means the user just left
                // their last convention and the activity closes; with three, the right pane is
                // cleared and a reload returns two.
                CONVENTION_LOG_OUT -> if (conventionsArray?.size == 1) {
                    lifecycleActivity?.finish()
                } else {
                    (lifecycleActivity as ConventionWithConventions).removeRightFragment()
                    ConventionManager.loadUserConventions(ConventionResponseHandler(CONVENTION_USER))
                }
                else -> {
                }
            }
            return false
        }

        override fun onFailure(messageError: String) {
            // Failures of the list load go to the base handler; join or leave failures hide the
            // progress bar and show the server message as a toast.
            if (callbackType === CONVENTION_USER) {
                super.onFailure(messageError)
            } else {
                hideLoadingProgressBar()
                UtilsGUI.createCustomDefaultToast(lifecycleActivity, messageError)
            }
        }
    }
}
