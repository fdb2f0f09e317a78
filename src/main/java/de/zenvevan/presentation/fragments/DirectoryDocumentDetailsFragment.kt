/*
 * Detail screen for the directory document held in DirectoryManager's selected content, offering a
 * download button and a favorite button. Toggling the favorite writes the document and a favorite
 * marker to Realm on DBFavoriteManager's write executor, then reports the new state through
 * shouldDelegateFavoriteChanges. The download presenter is configured in onCreateView with the
 * saved state and the host's permissions requester, saves its state with the fragment and is torn
 * down in onDestroy.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.zenvevan.data.directory.Document
import de.zenvevan.managers.DirectoryManager
import de.zenvevan.presentation.BaseActivity
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonDownload
import de.zenvevan.presentation.components.views.detailsButtons.actions.DetailsButtonFavorite
import de.zenvevan.services.database.DBFind
import de.zenvevan.services.database.extensions.convertToRealm
import de.zenvevan.services.database.extensions.useTransaction
import de.zenvevan.services.database.managers.DBFavoriteManager
import de.zenvevan.services.database.models.directory.DocumentRealm
import de.zenvevan.services.database.models.favorite.FavoriteDirectoryDocumentRealm
import de.zenvevan.utils.DownloadDocumentPresenter

import io.realm.kotlin.deleteFromRealm

class DirectoryDocumentDetailsFragment : BaseDetailsFragment<Document>() {
    /**
     * Because the fragment is retained, the same presenter survives configuration changes.
     */
    var downloadDocumentPresenter = DownloadDocumentPresenter()

    override fun getSelectedObject(): Document? =
        DirectoryManager.selectedBaseContent as? Document

    override fun updateUI(detailObject: Document?) {
        if (detailObject != null) {
            setTitle(detailObject.title)
            mDetailsButtonsView.addButton(
                DetailsButtonDownload(
                    detailObject,
                    downloadDocumentPresenter
                )
            )
            mDetailsButtonsView.addButton(
                DetailsButtonFavorite(
                    detailObject,
                    object : DetailsButtonFavorite.FavoriteButtonActionListener {
                        override fun updateObjectForFavoriteState(favoriteState: Boolean) {
                            // Store the document and its favorite marker in the database off the main thread
                            DBFavoriteManager.writeExecutor.execute {
                                DBFavoriteManager().realm.useTransaction {
                                    // The document row is upserted in both branches; only the
                                    // favorite marker is added or removed.
                                    it.insertOrUpdate(detailObject.convertToRealm(DocumentRealm::class.java))
                                    val id = detailObject.id
                                    if (favoriteState) {
                                        // Created through its no-argument constructor and keyed by
                                        // the document id, so insertOrUpdate does not duplicate
                                        // the marker when it is set again.
                                        val favorite = FavoriteDirectoryDocumentRealm::class.java.newInstance()
                                        favorite.id = id
                                        it.insertOrUpdate(favorite)
                                    } else {
                                        // If no marker exists, the safe call makes this a no-op.
                                        DBFind.byPrimaryKey(it, FavoriteDirectoryDocumentRealm::class.java, id)
                                            ?.deleteFromRealm()
                                    }
                                }
                            }
                            // Runs right after the write is queued, not after it completes.
                            shouldDelegateFavoriteChanges(favoriteState, detailObject)
                        }
                    })
            )
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets configure restore the presenter from savedInstanceState.
        downloadDocumentPresenter.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        retainInstance = true

        downloadDocumentPresenter.configure(
            lifecycleActivity,
            savedInstanceState, (lifecycleActivity as? BaseActivity)?.permissionsRequester
        )

        // Throws if the base class returns no view.
        return view!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Retained across configuration changes, so this runs only when the screen closes.
        downloadDocumentPresenter.onDestroy()
    }


}
