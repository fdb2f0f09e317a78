/*
 * Holds the data for a screen of categories and products, which it loads through the manager and
 * exposes as LiveData. startLoading requests both lists. Category chip toggles and search query
 * changes each go through startTimer, which waits 200 ms before calling loadProductsFiltered, so
 * only the last change in a burst reaches the manager. Both inner handlers feed the shared success
 * and error methods. Only a products success or an error from either request clears the loading
 * flag, and each one posts a message Event, which is empty on success.
 */
package de.zenvevan.presentation.components.views.navigation.livedata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.zenvevan.data.experiencePlatform.ExperiencePlatformCategory
import de.zenvevan.data.experiencePlatform.ExperiencePlatformProduct
import de.zenvevan.managers.ExperiencePlatformManager
import de.zenvevan.presentation.components.model.eventLiveData.Event
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.callbacks.ResponseCallbackSimpleImpl
import de.zenvevan.services.webservice.response.ExperiencePlatformCategoriesRestResponse
import de.zenvevan.services.webservice.response.ExperiencePlatformProductsRestResponse
import java.util.Timer
import java.util.TimerTask

/**
 * Delay in milliseconds before a pending filter call runs; a newer call within this window
 * replaces it.
 */
private const val WAIT_UNTIL_CALL_TIME: Long = 200

class ExperiencePlatformViewModel : ViewModel() {
    val categories: MutableLiveData<ArrayList<ExperiencePlatformCategory>?> = MutableLiveData()
    val products: MutableLiveData<ArrayList<ExperiencePlatformProduct>?> = MutableLiveData()
    val dataLoading: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val dataErrorMessage: MutableLiveData<Event<String>> = MutableLiveData()
    val searchEnabled: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var productsListEmpty: MutableLiveData<Event<Boolean>> = MutableLiveData()

    private val experiencePlatformManager = ExperiencePlatformManager()
    private val categoriesListener = ExperiencePlatformCategoriesResponseHandler()
    private val productsListener = ExperiencePlatformProductsResponseHandler()
    /**
     * Replaced on every startTimer call, because a cancelled java.util.Timer throws
     * IllegalStateException if asked to schedule again.
     */
    private var timer = Timer()

    fun startLoading() {
        dataLoading.value = Event(true)
        experiencePlatformManager.loadCategories(categoriesListener)
        experiencePlatformManager.loadProducts(productsListener)
    }

    /**
     * Toggles the matching category in place, then reloads products with every selected category.
     * For example, two clicks 100 ms apart leave one reload, which sees both toggles. An id with
     * no match changes nothing.
     */
    fun categoriesSelectionChanged(selectedChipId: Int) {
        // The chip id is the hash code of the category id (0 for a missing id)
        categories.value?.firstOrNull { it.id.hashCode() == selectedChipId }?.let {
            it.selected = !it.selected
            startTimer {
                filterProductsByCategories()
            }
        }
    }

    fun searchQueryChanged(query: String) {
        startTimer {
            filterProductsByQueryString(query)
        }
    }

    /**
     * True when either list has not been set, or was set to null by a response.
     */
    fun hasEmptyDataAfterSavedState(): Boolean {
        return categories.value == null || products.value == null
    }

    private fun filterProductsByCategories() {
        // The only caller, categoriesSelectionChanged, schedules this call only after it has found
        // a category in this list.
        val selectedCategories = categories.value!!.filter { it.selected }
        experiencePlatformManager.loadProductsFiltered(ArrayList(selectedCategories), productsListener)
    }

    private fun filterProductsByQueryString(query: String) {
        experiencePlatformManager.loadProductsFiltered(query, productsListener)
    }

    /**
     * The default empty message marks success; an error message Event is posted on success too.
     */
    private fun updateLoadingStateFinished(messageError: String = "") {
        dataLoading.value = Event(false)
        dataErrorMessage.value = Event(messageError)
    }

    fun searchStarted() {
        searchEnabled.value = Event(true)
    }

    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    fun searchEnded() {
        categories.value?.forEach { it.selected = false }
        // Reassigning the same list notifies observers, because changing the selected flags in
        // place does not.
        categories.value = categories.value
        searchEnabled.value = Event(false)
    }

    private fun handleCategoriesSuccessResponse(response: ExperiencePlatformCategoriesRestResponse) {
        categories.value = response.categories
    }

    private fun handleProductsSuccessResponse(response: ExperiencePlatformProductsRestResponse) {
        products.value = response.products
        // A null products list also counts as empty.
        productsListEmpty.value = Event(response.products.isNullOrEmpty())
        updateLoadingStateFinished()
    }

    private fun handleErrorResponse(errorMessage: String?) {
        // A null message becomes an empty string, so it is posted the same way as a success.
        updateLoadingStateFinished(errorMessage ?: "")
    }

    // Cancels any pending call and runs the given one after a short delay
    private fun startTimer(filterProducts: () -> Unit) {
        timer.cancel()
        timer = Timer()

        // run executes on the Timer's background thread, not the main thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                filterProducts()
            }
        }, WAIT_UNTIL_CALL_TIME)
    }

    /**
     * An inner class, so it can call the ViewModel's private handlers. Error and failure both
     * reach handleErrorResponse, and a categories success leaves the loading flag unchanged.
     */
    private inner class ExperiencePlatformCategoriesResponseHandler :
            ResponseCallbackSimpleImpl<ExperiencePlatformCategoriesRestResponse>(CallbackType.EXPERIENCE_PLATFORM_CATEGORIES_GET) {
        override fun onSuccess(response: ExperiencePlatformCategoriesRestResponse) {
            handleCategoriesSuccessResponse(response)
        }

        override fun onError(response: ExperiencePlatformCategoriesRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            handleErrorResponse(response.message)
        }

        override fun onFailure(messageError: String?) {
            handleErrorResponse(messageError)
        }
    }

    private inner class ExperiencePlatformProductsResponseHandler :
            ResponseCallbackSimpleImpl<ExperiencePlatformProductsRestResponse>(CallbackType.EXPERIENCE_PLATFORM_PRODUCTS_GET) {
        override fun onSuccess(response: ExperiencePlatformProductsRestResponse) {
            handleProductsSuccessResponse(response)
        }

        override fun onError(response: ExperiencePlatformProductsRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            handleErrorResponse(response.message)
        }

        override fun onFailure(messageError: String?) {
            handleErrorResponse(messageError)
        }
    }
}
