package de.zenvevan.presentation.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.github.buchandersenn.android_permission_manager.callbacks.OnPermissionGrantedCallback
import de.zenvevan.R
import de.zenvevan.data.directory.Recipe
import de.zenvevan.data.favorite.BaseFavorite
import de.zenvevan.data.favorite.FavoriteDirectoryRecipe
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.presentation.components.adapters.ShareHelper
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.storrage.FileManager
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.UtilsGUI
import java.io.File

/**
 * Recipe screen that renders the recipe html with a locally cached css file, and supports
 * favoriting and sharing the recipe as a PDF.
 */
class DirectoryRecipeDetailsFragment : BaseWebsiteFragment<Recipe>() {

    /*
     * Override Methods
     */

    override val selectedObject: Recipe? get() {
        val selectedBaseContent = DirectoryManager.selectedBaseContent

        return if (selectedBaseContent is Recipe) {
            selectedBaseContent
        } else {
            null
        }

    }

    override fun updateUI(selectedObject: Recipe?) {
        if (selectedObject == null) {
            return
        }

        // Load html content on web view
        loadWebViewContentForRecipe(selectedObject)

        // Set favorite state
        favoriteFloatingActionButton.isSelected = selectedObject.isFavorite
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the share item is handled here. Every other menu item goes to super.
        if (item.itemId == R.id.action_share) {
            shareButtonClicked()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The new state is the inverse of the button's selected state, so it follows what the user saw
     * rather than the stored isFavorite value.
     */
    override fun favoriteButtonClicked() {
        // Get current selected object. If null, our UI
        // shouldn't allow for interaction with this button
        val selectedObjectN = selectedObject ?: return

        // Reverse state
        val shouldFavorite = !favoriteFloatingActionButton.isSelected

        // Update the objects state
        selectedObjectN.isFavorite = shouldFavorite

        // Persist the favorite state in the background
        val baseFavorite: BaseFavorite<*, *, *> = FavoriteDirectoryRecipe()
        // The Realm instance is opened inside the favorite writer thread because Realm instances
        // are thread-confined; writes run in the order they were requested. The button updates
        // without waiting for the write.
        DBFavoriteManager.writeExecutor.execute {
            DBFavoriteManager().realm.useTransaction(DirectoryRecipeFavoriteTransaction(baseFavorite, selectedObjectN, shouldFavorite))
        }

        // Update UI
        favoriteFloatingActionButton.isSelected = shouldFavorite

        // Delegation happens after the model and the button have changed, but possibly before the
        // background write is done.
        shouldDelegateFavoriteChanges(shouldFavorite, selectedObjectN)
    }

    /*
     * Private Methods
     */

    /**
     * Shares the selected recipe once storage permissions are granted
     */
    private fun shareButtonClicked() {
        // Get selected recipe
        val recipe = selectedObject

        // With no selection nothing happens. The download only starts inside the
        // permission-granted callback, so a denied request shares nothing.
        if (recipe != null) {
            // Request storage permissions if is necessary
            (lifecycleActivity as BaseActivity).permissionsRequester
                    .requestStoragePermissionsForApplication(lifecycleActivity, OnPermissionGrantedCallback { downloadPdfDocumentForShare(recipe) })
        }
    }

    /**
     * Tries to download pdf document for share

     * @param selectedRecipe Recipe to share
     */
    private fun downloadPdfDocumentForShare(selectedRecipe: Recipe) {
        // Download pdf and present share intent
        selectedRecipe.pdfUrl?.let {
            // Create progress dialog
            progressDialog = UtilsGUI.createAndShowProgressDialog(lifecycleActivity)
            // The callback can arrive after the fragment has lost its activity, and the check
            // below then skips both tracking and the share pane.
            FileManager.downloadFile(it, progressDialog, { file ->
                // Check if we still have a lifecycle activity
                if (lifecycleActivity == null) {
                    return@downloadFile
                }

                GAUtils.trackObjectEvent(
                        selectedRecipe,
                        mGoogleAnalyticsCategoryPrefix,
                        "Share button clicked",
                        selectedRecipe.title,
                        0)

                val pdfShare = ShareHelper(
                        selectedRecipe.title,
                        "",
                        selectedRecipe.pdfUrl)
                pdfShare.addPdfOption(file)
                pdfShare.displayShareMenuPane(lifecycleActivity)
            })
        }
    }

    /**
     * Loads the recipe html on the web view, downloading
     * its css file first if it is not cached yet
     * @param recipe Recipe object
     */
    private fun loadWebViewContentForRecipe(recipe: Recipe) {
        // Check if we have a cached css file
        recipe.cssFileCache ?: run {
            // Rendering is deferred until the css exists. downloadCssFile sets cssFileCache before
            // calling back here, so the second pass takes the cached branch. Without a cssUrl
            // nothing is loaded.
            downloadCssFile(recipe)
            return
        }

        val file = File(recipe.cssFileCache)

        // Get css link
        val cssLink = String.format(getString(R.string.css_style_link), file.name)

        // Get html text
        val text = String.format(getString(R.string.html_page), cssLink, recipe.html)

        // Load text on webview specifying the file path as
        // the base url to take resources for
        webView.loadDataWithBaseURL("file://" + file.parent + "/", text, "text/html", "UTF-8", null)
    }

    /**
     * Tries to download css file and stores its path in the recipe

     * @param selectedRecipe Recipe to persist css file
     */
    private fun downloadCssFile(selectedRecipe: Recipe) {
        selectedRecipe.cssUrl?.let {
            // The path is stored on the recipe and passed to DirectoryManager.updateRecipe before
            // reloading, so the reload finds cssFileCache set and does not download again.
            FileManager.downloadFileInternalStorage(it, null) { aFile ->
                // Save css on that recipe
                selectedRecipe.cssFileCache = aFile.path

                // Update selected recipe
                DirectoryManager.updateRecipe(selectedRecipe)

                // Load content in web view
                loadWebViewContentForRecipe(selectedRecipe)
            }
        }
    }
}
