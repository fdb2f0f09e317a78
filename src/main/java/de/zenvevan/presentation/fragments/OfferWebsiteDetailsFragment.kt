/*
 * Shows an offer website in a web view, loaded from the database by an id kept in the fragment's
 * lifecycle view model. Every resume and every retry calls loadOfferWebsite, which shows the
 * progress bar and asks OfferManager for the website. OfferWebsiteResponseHandler then stores the
 * result in the view model, redraws the UI and dismisses the loading dialogs. selectedObject
 * always reads from the view model, so it stays null until a load succeeds. The favorite floating
 * button toggles the state, writes it to Realm on DBFavoriteManager's executor and notifies
 * delegates, while the share menu item opens the URL through a view intent.
 */
package de.zenvevan.presentation.fragments

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import de.zenvevan.R
import de.zenvevan.data.offer.OfferWebsite
import de.zenvevan.managers.OfferManager
import de.zenvevan.presentation.components.model.OfferWebsiteDetailsLifecycleViewModel
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallbackSimpleImpl
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealm
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.database.models.favorite.FavoriteOfferWebsiteRealm
import de.zenvevan.services.database.models.offer.OfferWebsiteRealm
import de.zenvevan.services.webservice.response.OfferWebsiteResponse
import de.zenvevan.utils.Utils
import io.realm.Realm
import io.realm.kotlin.deleteFromRealm
import kotlin.jvm.JvmStatic

/**
 * OfferWebsiteDetailsFragment
 *
 * This fragment is responsible for displaying an offer website details screen.
 *
 * @see BaseWebsiteFragment
 *
 */

class OfferWebsiteDetailsFragment: BaseWebsiteFragment<OfferWebsite>() {

    companion object {
        @JvmStatic
        fun newInstance(offerWebsiteId: Long): OfferWebsiteDetailsFragment {
            val args = Bundle()
            // Android keeps fragment arguments when it recreates the fragment, which constructor
            // parameters would not survive.
            args.putLong("extra.offer.website.id", offerWebsiteId)
            val fragment = OfferWebsiteDetailsFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * The view model is scoped to this fragment, so the loaded website survives configuration
     * changes. Being lazy, it is created on first access.
     */
    private val offerWebsiteDetailsLifecycleViewModel by lazy {
        ViewModelProvider(this).get(OfferWebsiteDetailsLifecycleViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the database is read again each time the user comes back to
        // this screen.
        loadOfferWebsite()
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        loadOfferWebsite()
    }

    override val selectedObject: OfferWebsite? get() {
        return offerWebsiteDetailsLifecycleViewModel.offerWebsite
    }

    override fun updateUI(selectedObject: OfferWebsite?) {
		if (selectedObject != null) {
            webView.loadUrl(Utils.formatUrlForGooglePdfReaderIfNecessary(selectedObject.url))
            mActionBarConfigurator.setActionBarTitle(selectedObject.title)
            // The button's selected state mirrors the stored favorite flag, and
            // favoriteButtonClicked later reads it back as the current state.
            favoriteFloatingActionButton.isSelected = selectedObject.isFavorite
		}
    }

    override fun favoriteButtonClicked() {
        selectedObject?.let {
            val selectedOfferWebsite = it
            // The new state is the inverse of the button, so a selected button (true) gives false
            // and unfavorites the website.
            val isFavorite = favoriteFloatingActionButton.isSelected.not()
            // The in-memory object changes before the write is queued, so the object captured by
            // the background lambda already holds the new value.
            selectedOfferWebsite.isFavorite = isFavorite

            // Persist the offer website and its favorite state in the background
            DBFavoriteManager.writeExecutor.execute {
                DBFavoriteManager().realm.useTransaction(Realm.Transaction { realm ->
                    val persistable = selectedOfferWebsite.convertToRealm(OfferWebsiteRealm::class.java)
                    realm.insertOrUpdate(persistable)
                    val id = selectedOfferWebsite.id
                    if (isFavorite) {
                        val favoriteRealm = FavoriteOfferWebsiteRealm::class.java.newInstance()
                        favoriteRealm.id = id
                        realm.insertOrUpdate(favoriteRealm)
                    } else {
                        // The safe call makes unfavoriting a website with no favorite record a
                        // no-op.
                        DBFind.byPrimaryKey(realm, FavoriteOfferWebsiteRealm::class.java, id)?.deleteFromRealm()
                    }
                })
            }

            // The button is updated at once, without waiting for the background write to finish.
            favoriteFloatingActionButton.isSelected = isFavorite

            shouldDelegateFavoriteChanges(isFavorite, selectedOfferWebsite)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // A missing website or URL does nothing here, yet the item still counts as handled
            // because it returns true.
            R.id.action_share -> {
                selectedObject?.let { offerWebsite ->
                    offerWebsite.url?.let {
                        Utils.couldStartViewIntent(lifecycleActivity as Activity, it)
                    }
                }

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun loadOfferWebsite() {
        showLoadingProgressBar()
        // The id comes from the view model, and the response handler takes over when the result
        // arrives.
        OfferManager.loadOfferWebsiteFromDB(offerWebsiteDetailsLifecycleViewModel.offerWebsiteId, OfferWebsiteResponseHandler())
    }

    /**
     * It is an inner class so it can reach the fragment's view model, updateUI and dialog methods.
     */
    private inner class OfferWebsiteResponseHandler: ResponseCallbackSimpleImpl<OfferWebsiteResponse>(CallbackType.OFFER_WEBSITE_GET) {

        override fun onSuccess(response: OfferWebsiteResponse) {
            // The website is stored before updateUI runs, so selectedObject returns it from then
            // on.
            offerWebsiteDetailsLifecycleViewModel.offerWebsite = response.offerWebsite

            updateUI(offerWebsiteDetailsLifecycleViewModel.offerWebsite)
            dismissAllLoadingDialogs()
        }
    }
}
