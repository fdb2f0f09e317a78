/*
 * Shows one tab of pinboard posts, either all posts or the user's own, in a list with a header
 * row. Posts load through PinboardManager each time the fragment resumes or is marked visible. An
 * inner handler receives the responses. It replaces the shared posts list and the adapter data,
 * reapplies the parent fragment's search query, and chooses one of three panes: the list, a
 * blocked-user pane, or a registration/login pane. Taps and deep links open post details in the
 * activity's right content area, and tablets also mark the deep-linked post in the list.
 */
package de.zenvevan.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import com.github.johnpersano.supertoasts.SuperActivityToast
import de.zenvevan.R
import de.zenvevan.data.Post
import de.zenvevan.databinding.PinboardListHeaderBinding
import de.zenvevan.databinding.ScreenPinboardBinding
import de.zenvevan.managers.PinboardManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForPinboard
import de.zenvevan.presentation.components.adapters.PostsAdapter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.PostRestResponse
import de.zenvevan.services.webservice.volley.VolleyManager
import de.zenvevan.utils.Utils
import timber.log.Timber

class PinboardPostsListFragment : DeepLinkingFragment<Post>(), AdapterView.OnItemClickListener,
    PinboardFragment.OnSearchConfigurator {
    private lateinit var binding: ScreenPinboardBinding

    /**
     * Overwritten in onCreateView from the fragment arguments, so this default never decides which
     * tab loads.
     */
    private var currentTab = Tab.ALL
    private lateinit var postsAdapter: PostsAdapter
    /**
     * Replaced by a new list on each successful response. It is empty until the first data
     * arrives, which loadDataForTab uses to decide whether to show the progress bar.
     */
    private var posts: ArrayList<Post> = ArrayList()
    private val mAccountLoginValidator = AccountLoginValidator()

    enum class Tab {
        ALL, MINE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The argument holds the enum ordinal: 0 is ALL and 1 is MINE. A missing key reads as 0
        // and gives ALL. An ordinal outside the enum throws, and so does a fragment with no
        // arguments.
        currentTab = Tab.values()[requireArguments().getInt(TAB_KEY)]
        binding = ScreenPinboardBinding.inflate(inflater, container, false)

        val headerBinding = DataBindingUtil.inflate<PinboardListHeaderBinding>(
            inflater,
            R.layout.pinboard_list_header,
            binding.postsListView,
            false
        )
        headerBinding.headerTitle.text = getString(
            if (currentTab == Tab.ALL) R.string.all_posts_list_info else R.string.my_posts_list_info
        )
        // The header is added as not selectable, so taps on it are ignored. Every list position is
        // shifted by one against the adapter index.
        binding.postsListView.addHeaderView(headerBinding.root, null, false)
        ViewCompat.setNestedScrollingEnabled(binding.postsListView, true)
        // The adapter starts on the same list instance as posts. Later data reaches it through
        // updateDataSet.
        postsAdapter =
            PostsAdapter(lifecycleActivity, R.layout.post_list_item, R.id.postTitleTextView, posts)
        binding.postsListView.adapter = postsAdapter
        binding.postsListView.onItemClickListener = this
        // This button also serves as the action of the registration pane, whose label
        // showRegistrationRequiredPane changes. Every label starts the same pinboard login flow.
        binding.profileButton.setOnClickListener {
            context?.let {
                mAccountLoginValidator.initiateUserLogin(
                    it,
                    ContextualLoginBehaviourForPinboard(null)
                )
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The window resizes around the keyboard only while this fragment is resumed. onPause
        // switches back to panning.
        lifecycleActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // set data for presented fragment
        uploadDataByFragmentVisibility(userVisibleHint)
    }

    override fun onPause() {
        super.onPause()
        // pan the window instead of resizing it
        lifecycleActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Uploads data respectively to fragment visibility status.
     *
     * @param isVisibleToUser true if fragment is currently visible for user, false otherwise.
     */
    private fun uploadDataByFragmentVisibility(isVisibleToUser: Boolean) {
        // Both onResume and setUserVisibleHint route here. A fragment that is visible therefore
        // reloads each time it resumes or becomes visible again.
        if (isVisibleToUser) {
            // drop pending toasts and load data
            SuperActivityToast.cancelAllSuperActivityToasts()
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        uploadDataByFragmentVisibility(isVisibleToUser)
    }

    private fun loadData() {
        loadDataForTab(currentTab)
    }

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        // getItemAtPosition goes through the list view, which accounts for the header row, so
        // position needs no correction here.
        val post = adapterView.getItemAtPosition(position) as Post
        (lifecycleActivity as BaseNavigationActivity).changeRightContentIfExists(
            PinboardPostDetailsFragment.newInstance(post.id, post.id), true
        )
    }

    private fun loadDataForTab(tab: Tab) {
        // The spinner appears only on the first load. A refresh keeps the current list on screen
        // instead of covering it.
        if (posts.isEmpty()) {
            showLoadingProgressBar()
        }
        // The callback type chosen here decides which branch handleSuccess takes when the response
        // arrives.
        if (tab == Tab.MINE) {
            PinboardManager.loadMyPosts(PinboardResponseHandler(CallbackType.PINBOARD_GET_MY_POSTS))
        } else {
            PinboardManager.loadAllPosts(
                PinboardResponseHandler(CallbackType.PINBOARD_GET_ALL_POSTS)
            )
        }
    }

    /**
     * Each of the three pane methods makes exactly one of pinboardBlockedPane,
     * pinboardRegisterPane and postsListView visible and hides the other two.
     */
    private fun showBlockedUserPane() {
        binding.pinboardRegisterPane.visibility = View.GONE
        binding.postsListView.visibility = View.GONE
        binding.pinboardBlockedPane.visibility = View.VISIBLE
        Timber.e("PINBOARD_BLOCKED_USER")
    }

    private fun showRegistrationRequiredPane(displayMessage: String, buttonText: String) {
        binding.pinboardBlockedPane.visibility = View.GONE
        binding.postsListView.visibility = View.GONE
        binding.pinboardRegisterPane.visibility = View.VISIBLE
        binding.textView.text = displayMessage
        binding.profileButton.text = buttonText
        Timber.e("PINBOARD_REGISTRATION_REQUIRED")
    }

    private fun enablePinboardPane() {
        binding.pinboardBlockedPane.visibility = View.GONE
        binding.pinboardRegisterPane.visibility = View.GONE
        binding.postsListView.visibility = View.VISIBLE
    }

    override fun setupSearchView(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                (lifecycleActivity as BaseNavigationActivity).closeMenu()
                // Submitting filters the list like typing does. It also closes the menu and takes
                // focus off the search field.
                postsAdapter.filter.filter(query)
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The adapter filter runs again on every keystroke, with the full current text.
                postsAdapter.filter.filter(newText)
                return true
            }
        })
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        loadDataForTab(currentTab)
    }

    override fun deepLinkingOnDetailsScreen(deepLinkObject: Post) {
        // objectId comes from the deep link. It is passed as the second argument, next to the id
        // of the found post. For a link to an answer, these are the answer id and its parent post.
        val objectIdInt = Utils.convertStringToInt(objectId)
        (lifecycleActivity as BaseNavigationActivity).changeRightContentIfExists(
            PinboardPostDetailsFragment.newInstance(deepLinkObject.id, objectIdInt), true
        )
        highlightNotificationPostInListViewForTablet(deepLinkObject)
    }

    override fun searchDeepLinkedObject(objectId: String, objectClassName: String): Post? {
        // An answer's link names its post as parent; a link to the post itself names it alone.
        val parentIdInt = Utils.convertStringToInt(parentId ?: objectId)
        // This is a linear scan over the last loaded list that returns the first post whose id
        // matches. It returns null when the posts have not arrived yet or the id is absent.
        for (post in posts) {
            if (post.id == parentIdInt) {
                return post
            }
        }
        return null
    }

    private inner class PinboardResponseHandler(requestType: CallbackType) :
        BaseFragment.BaseResponseHandler<PostRestResponse>(requestType) {
        override fun handleSuccess(response: PostRestResponse): Boolean {
            // Only the all-posts response goes on to deep-link handling, so deep links are
            // resolved against the full list and never against the user's own posts.
            when (callbackType) {
                CallbackType.PINBOARD_GET_ALL_POSTS -> {
                    handlePostsResponses(response)
                    // This runs after handlePostsResponses, so the lookup in
                    // searchDeepLinkedObject sees the freshly loaded posts.
                    handleDeepLinking(callbackType)
                }
                CallbackType.PINBOARD_GET_MY_POSTS -> handlePostsResponses(response)
                else -> {}
            }
            // The success is reported as handled for every callback type, including types that
            // match no branch.
            return true
        }

        override fun onFailure(message: String) {
            // When the request fails, cached posts for the same callback type are shown if any
            // exist. The base failure handling runs after that.
            PinboardManager.loadPostsFromCache(callbackType)?.let { handlePostsResponses(it) }
            super.onFailure(message)
        }

        override fun onError(response: PostRestResponse, errorType: ResponseCallback.CustomErrorType) {
            (parentFragment as BaseFragment).hideLoadingProgressBar()
            // The Volley cache entry for this callback type is cleared before an error pane or the
            // base error handling is shown.
            VolleyManager.instance().clearRequestCacheForKey(callbackType)
            when (errorType) {
                ResponseCallback.CustomErrorType.ErrorPinboardBlockedUser -> showBlockedUserPane()
                ResponseCallback.CustomErrorType.ErrorPinboardRegistrationRequired -> showRegistrationRequiredPane(
                    resources.getString(R.string.registration_info),
                    resources.getString(R.string.create_profile)
                )
                // Here the server's own message becomes the pane text and the button reads as a
                // login action, unlike the fixed registration text above.
                ResponseCallback.CustomErrorType.ErrorPinboardAccountRequired -> showRegistrationRequiredPane(
                    response.message,
                    resources.getString(R.string.login)
                )
                else -> super.onError(response, errorType)
            }
        }

    }

    private fun handlePostsResponses(response: PostRestResponse) {
        (parentFragment as BaseFragment).hideLoadingProgressBar()
        // The response list is copied into a new list. searchDeepLinkedObject scans this same
        // instance.
        posts = ArrayList(response.posts)
        postsAdapter.updateDataSet(posts)
        // The parent fragment's current query is applied again, so new data respects an active
        // search. For example, a query typed before the reload still narrows the new list.
        postsAdapter.filter.filter((parentFragment as PinboardFragment).currentSearchQuery)
        // show the posts list and hide the other panes
        enablePinboardPane()
    }

    private fun highlightNotificationPostInListViewForTablet(deepLinkObject: Post) {
        // Only tablets mark the deep-linked post, since there the details appear next to the list.
        if (resources.getBoolean(R.bool.is_tablet)) {
            // getPosition() doesn't take header in mind so you need to add 1 to the index
            val index = postsAdapter.getPosition(deepLinkObject) + 1
            // The adapter index plus one for the header gives the list row. A post at adapter
            // index 0, for example, is checked and scrolled to at row 1.
            binding.postsListView.setItemChecked(index, true)
            binding.postsListView.setSelection(index)
        }
    }

    companion object {
        /**
         * The key under which the fragment arguments carry the Tab ordinal read in onCreateView.
         */
        const val TAB_KEY = "tab.key"

    }
}
