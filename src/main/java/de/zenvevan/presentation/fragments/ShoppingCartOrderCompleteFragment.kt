/*
 * Shows the order-confirmed screen. It reads screenContent from the navigation arguments and
 * renders it as HTML in a web view with the default CSS styles. The title is read back from
 * ShoppingCartActivity, where the catalog screen stored it. The close button ends the whole
 * activity.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.navigation.fragment.navArgs

import de.zenvevan.R
import de.zenvevan.presentation.ShoppingCartActivity
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.components.views.CustomWebView
import de.zenvevan.utils.UtilsGUI

class ShoppingCartOrderCompleteFragment : BaseFragment() {

    /**
     * navArgs reads the fragment arguments lazily on first access, which here is in onViewCreated.
     */
    private val args: ShoppingCartOrderCompleteFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.createFragmentView(R.layout.order_complete_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenName = view.findViewById<CustomFontTextView>(R.id.screen_name_text_view)
        val successWebView = view.findViewById<CustomWebView>(R.id.success_web_view)
        val closeButton = view.findViewById<ImageView>(R.id.closeButton)

        // Falls back to an empty title when the host is not ShoppingCartActivity or when
        // screenTitle is null.
        screenName.text = (lifecycleActivity as? ShoppingCartActivity)?.screenTitle ?: ""
        UtilsGUI.loadHtmlTextOnWebViewUsingDefaultCssStyles(successWebView, args.screenContent)

        // Finishing the activity closes the whole cart flow, rather than going back to the catalog
        // screen.
        closeButton.setOnClickListener { lifecycleActivity?.finish() }

    }
}
