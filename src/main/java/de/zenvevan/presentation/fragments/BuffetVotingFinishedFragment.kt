/*
 * Shows the closing screen of a buffet vote, with HTML text in a WebView and two ways to leave.
 * onViewCreated creates the presenter with this fragment, calls its onViewCreated and then wires
 * the clicks. setVotingFinishedText is the public way to fill the text. The winner list area leads
 * to the statistics destination and the close button leads to the intro.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import de.zenvevan.R
import de.zenvevan.presenters.BuffetVotingFinishedPresenter
import de.zenvevan.utils.UtilsGUI

class BuffetVotingFinishedFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; onDestroy relies on it being set.
     */
    lateinit var presenter: BuffetVotingFinishedPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.createFragmentView(R.layout.buffet_voting_finished, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize Presenter
        presenter = BuffetVotingFinishedPresenter(this)
        presenter.onViewCreated()

        setNavigationItems()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Each listener finds the NavController from the clicked view, so the fragment has to sit
     * inside a navigation host.
     */
    private fun setNavigationItems() {
        view!!.findViewById<ConstraintLayout>(R.id.winnerListLayout).setOnClickListener {
            it.findNavController().navigate(R.id.action_votingFinishedFragment_to_statisticsFragment)
        }
        view!!.findViewById<ImageView>(R.id.closeButton).setOnClickListener { it.findNavController().navigate(R.id.action_votingFinishedFragment_to_introFragment) }
    }

    /**
     * A null html leaves the WebView as it is. Any other text is loaded with the default CSS
     * styles from UtilsGUI.
     */
    fun setVotingFinishedText(html: String?) {
        html?.let {
            UtilsGUI.loadHtmlTextOnWebViewUsingDefaultCssStyles(webView = view!!.findViewById<WebView>(R.id.votingFinishedWebView),
                    htmlText = it)
        }
    }
}
