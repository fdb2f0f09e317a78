/*
 * Shows the buffet start page: an HTML intro in a web view plus buttons to vote, view winners or
 * close. Once the view exists, a presenter is built with this fragment and the voting config id,
 * and lifecycle events are forwarded to it. The presenter holds this fragment, so the public
 * methods here are the callbacks it can use. The buttons decide where to go only after
 * setConfigAndContent supplies a config.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.findNavController

import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetConfig
import de.zenvevan.presentation.BuffetActivity
import de.zenvevan.presenters.BuffetIntroductionPresenter
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsGUI

import kotlinx.android.synthetic.main.buffet_introduction.*

class BuffetIntroductionFragment : BaseFragment() {

    // Created in onViewCreated, so onResume and onDestroy depend on that step having run first.
    private lateinit var presenter: BuffetIntroductionPresenter
    // Stays null until setConfigAndContent runs, and setNavigationItems reads it to pick the vote
    // route.
    private var config:BuffetConfig? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.createFragmentView(R.layout.buffet_introduction, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to an empty string when the host is not a BuffetActivity or the activity is
        // gone.
        val votingConfigId = (lifecycleActivity as? BuffetActivity)?.votingConfigId ?: ""
        presenter = BuffetIntroductionPresenter(this@BuffetIntroductionFragment, votingConfigId)
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        presenter.fragmentResumed()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    private fun setNavigationItems() {
        // Only an explicit false routes to the voting-finished screen, and a null config makes the
        // comparison false, so it falls to the voting screen.
        if (config?.votableByUser == false) {
            voteNowButton.setOnClickListener { view ->
                view.findNavController().navigate(
                    R.id.action_introFragment_to_votingFinishedFragment
                )
            }
        } else {
            voteNowButton.setOnClickListener { view ->
                view.findNavController().navigate(
                    R.id.action_introFragment_to_votingFragment
                )
            }
        }
        // Wired on every call, so calling setConfigAndContent again replaces the listeners rather
        // than stacking them.
        winnerListLayout.setOnClickListener { view ->
            view.findNavController().navigate(
                R.id.action_introFragment_to_winnersFragment
            )
        }
        closeButton.setOnClickListener {
            lifecycleActivity?.finish()
        }
    }

    // Stores the config before wiring navigation, because setNavigationItems reads it.
    fun setConfigAndContent(votingConfig: BuffetConfig) {
        this.config = votingConfig
        setWebView(html = votingConfig.startPageHtml)
        setNavigationItems()
    }

    fun closeActivity() {
        lifecycleActivity?.finish()
    }

    fun showError(message: String) {
        Utils.showOkAlertDialog(context, null, message, null)
    }

    fun enableVoteButton() {
        voteNowButton.isEnabled = true
    }

    // A null html leaves the web view and its max height untouched.
    private fun setWebView(html: String?) {
        html?.let {
            buffetIntroductionWebView.maxHeight = getWebViewMaxHeight()
            UtilsGUI.loadHtmlTextOnWebViewUsingDefaultCssStyles(
                buffetIntroductionWebView,
                it
            )
        }
    }

    // Derives the space left for the web view from measured sizes, which are zero before layout
    // has run. Example: a layout of 1200 px, a button of 150, a winner list of 100, a dimension of
    // 100 and a margin of 20 leave 830 px.
    private fun getWebViewMaxHeight() : Int {
        var maxHeight = buffetIntroLayout.measuredHeight

        maxHeight -= voteNowButton.measuredHeight
        maxHeight -= winnerListLayout.measuredHeight
        maxHeight -= resources.getDimensionPixelOffset(R.dimen.buffet_winner_list_layout_height)
        maxHeight -= resources.getDimensionPixelOffset(R.dimen.buffet_webview_margin)
        return maxHeight
    }
}
