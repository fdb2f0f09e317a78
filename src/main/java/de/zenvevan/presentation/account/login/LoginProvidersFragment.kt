/*
 * Lists the login providers supplied by the host activity under a non-clickable header and reports
 * the tapped one back to it. onAttach requires the host to implement
 * OnLoginProvidersListInteractionListener and keeps it until onDetach. onViewCreated, which runs
 * after onAttach, fetches the providers from that listener and shows them through an ArrayAdapter.
 */
package de.zenvevan.presentation.account.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.ListFragment

import de.zenvevan.R
import de.zenvevan.data.user.LoginProvider
import de.zenvevan.presentation.components.views.CustomFontTextView

/**
 * A [ListFragment] subclass which lists the login providers to select from.
 * Activities containing this fragment MUST implement the [LoginProvidersFragment.OnLoginProvidersListInteractionListener] interface.
 */
class LoginProvidersFragment : ListFragment(), AdapterView.OnItemClickListener {

    private var loginProvidersInteractor: OnLoginProvidersListInteractionListener? = null

    private var arrayAdapter: ArrayAdapter<LoginProvider>? = null

    //region public methods

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerView = LayoutInflater.from(context).inflate(R.layout.main_list_header, listView, false)
        val headerTitle = headerView.findViewById<CustomFontTextView>(R.id.header_title)
        headerTitle.text = getString(R.string.login_header_title_providers_selection)
        // Passing false makes the header not selectable, so taps on it never reach onItemClick
        // with its null data.
        listView.addHeaderView(headerView, null, false)

        listView.onItemClickListener = this

        context?.also { context ->

            val providers = loginProvidersInteractor?.getMandatoryLoginProviders() ?: ArrayList()

            // A null provider list becomes an empty list, which shows only the header.
            // simple_list_item_1 displays each LoginProvider's toString().
            arrayAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, providers)
            listAdapter = arrayAdapter
        }
    }

    override fun onItemClick(adapter: AdapterView<*>, view: View?, position: Int, l: Long) {
        // The header takes position 0, and getItemAtPosition on the list view skips it. Tapping
        // the first provider gives position 1, which returns providers[0].
        val selectedLoginProvider = adapter.getItemAtPosition(position) as LoginProvider
        loginProvidersInteractor?.onProviderSelected(selectedLoginProvider)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnLoginProvidersListInteractionListener) {
            loginProvidersInteractor = context
        } else {
            // The fragment cannot work without this listener, so a host that does not implement it
            // fails as soon as the fragment attaches.
            throw RuntimeException("$context must implement OnLoginProvidersListInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        loginProvidersInteractor = null
    }

    // endregion

    // region interface

    /**
     * This interface must be implemented by parent activities.
     */
    interface OnLoginProvidersListInteractionListener {

        /**
         * May return null, and onViewCreated then shows an empty list.
         */
        fun getMandatoryLoginProviders(): ArrayList<LoginProvider>?

        fun onProviderSelected(loginProvider: LoginProvider)
    }

    // endregion
}
