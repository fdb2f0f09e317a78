/*
 * Shows the selected directory website in a web view and lets the user share it or mark it as a
 * favorite. The website is read from DirectoryManager each time selectedObject is used. updateUI
 * loads the website's url and sets the floating button to match its favorite flag.
 * favoriteButtonClicked flips that flag, queues a Realm write on DBFavoriteManager's write
 * executor, and then updates the button.
 */
package de.zenvevan.presentation.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import de.zenvevan.R
import de.zenvevan.data.directory.Website
import de.zenvevan.data.favorite.FavoriteDirectoryWebsite
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.utils.Utils

import io.realm.Realm

class DirectoryWebsiteDetailsFragment : BaseWebsiteFragment<Website>() {

    /**
     * This is looked up on every access, and it is null when the selected content is not a
     * Website, in which case the other methods do nothing.
     */
    override val selectedObject: Website?
        get() = DirectoryManager.selectedBaseContent as? Website

    override fun updateUI(selectedObject: Website?) {
        if (selectedObject != null) {
            webView.loadUrl(Utils.formatUrlForGooglePdfReaderIfNecessary(selectedObject.url))
            favoriteFloatingActionButton.isSelected = selectedObject.isFavorite
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                selectedObject?.url?.let {
                    Utils.couldStartViewIntent(lifecycleActivity, it)
                }
                // The item counts as handled even when there is no url to open.
                true
            }
            else ->super.onOptionsItemSelected(item)
        }
    }

    override fun favoriteButtonClicked() {
        selectedObject?.let { website ->
            website.isFavorite = !favoriteFloatingActionButton.isSelected
            // Copied into a local before the write is queued, so the background write uses the
            // state chosen at click time.
            val isFavorite = website.isFavorite
            val favorite = FavoriteDirectoryWebsite()
            // Persist the favorite state off the main thread
            DBFavoriteManager.writeExecutor.execute {
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction(UpdateFavoriteStateTransaction(favorite, website, isFavorite))
                }
            }
            // isFavorite was set to the opposite of the old button state, so after this toggle the
            // button matches it. For example, an unselected button gives true, the write inserts
            // the favorite row, and the button becomes selected.
            favoriteFloatingActionButton.isSelected = !favoriteFloatingActionButton.isSelected
            shouldDelegateFavoriteChanges(website.isFavorite, website)
        }
    }
}
