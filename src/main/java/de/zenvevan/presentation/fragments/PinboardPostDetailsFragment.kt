/*
 * Shows one pinboard post and its answers in an expandable list, with a header holding the post
 * text and the answer, close and report buttons. Each resume fetches the post through
 * PinboardManager.showPost. The PinboardResponseHandler stores the result in post and calls
 * updateUI, which fills the header, refills the adapter and expands every group. It then either
 * applies a pending deep-link selection or scrolls to the group last replied to. A successful
 * subscribe, close, report or reply request triggers a fresh showPost, so these callbacks share
 * the post, selectedGroup and highlightedAnswerId fields.
 */
package de.zenvevan.presentation.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.squareup.picasso.Picasso

import de.zenvevan.R
import de.zenvevan.data.Post
import de.zenvevan.databinding.PinboardPostDetailsBinding
import de.zenvevan.databinding.PinboardPostDetailsHeaderBinding
import de.zenvevan.extensions.indexOfLastItem
import de.zenvevan.extensions.updateVisibility
import de.zenvevan.managers.PinboardManager
import de.zenvevan.presentation.PinboardProfileActivity
import de.zenvevan.presentation.account.login.validator.AccountLoginValidator
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.ContextualLoginBehaviourForPinboard
import de.zenvevan.presentation.account.login.validator.ContextualLoginBehaviour.PinboardValidatedUserActions.PinboardValidatedUserActionContextReply
import de.zenvevan.presentation.components.adapters.PostAnswersAdapter
import de.zenvevan.services.callbacks.CallbackType
import de.zenvevan.services.callbacks.ResponseCallback
import de.zenvevan.services.webservice.response.PostRestResponse
import de.zenvevan.utils.Utils
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.UtilsGUI

class PinboardPostDetailsFragment : BaseFragment(), View.OnClickListener, PostAnswersAdapter.ButtonsDelegate {
    private lateinit var binding: PinboardPostDetailsBinding
    /**
     * Stays 0 if the fragment has no arguments, which also equals the default highlightedAnswerId,
     * so no deep-link selection happens in that case.
     */
    private var postId: Int = 0
    /**
     * Id of the answer to select once after loading; when it equals postId no selection is
     * pending.
     */
    private var highlightedAnswerId:Int = 0
    /**
     * Holds the fragment's own arguments object, so writing into it changes the arguments the
     * fragment was created with.
     */
    private var bundle: Bundle? = null
    private lateinit var listViewHeader: PinboardPostDetailsHeaderBinding
    private var postAnswersAdapter: PostAnswersAdapter? = null
    private var post = Post()
    private var subscribeMenuItem: MenuItem? = null
    /**
     * Top-level answer index to scroll to after a reload; -1 means no scrolling.
     */
    private var selectedGroup = -1
    /**
     * Used only for the reply flow; account-required errors use subscribeAccountLoginValidator.
     */
    private val replyAccountLoginValidatorOn = AccountLoginValidator()

    companion object {
        const val POST_ID_KEY = "post.id.key"
        const val HIGHLIGHTED_ANSWER_ID_KEY = "answer.id.key"

        /**
         * Creates a new instance of this fragment for the given post,
         * highlighting the answer with the given id.
         */
        @JvmStatic
        fun newInstance(postId: Int, highlightedAnswerId: Int): PinboardPostDetailsFragment {
            val fragment = PinboardPostDetailsFragment()
            val bundle = Bundle()
            // Both keys are read back in onCreateView; passing the same value for both ids means
            // no answer is highlighted.
            bundle.putInt(HIGHLIGHTED_ANSWER_ID_KEY, highlightedAnswerId)
            bundle.putInt(POST_ID_KEY, postId)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = PinboardPostDetailsBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        // The list is passed as parent only for layout params; the header is attached through
        // addHeaderView instead.
        listViewHeader = DataBindingUtil.inflate(inflater, R.layout.pinboard_post_details_header, binding.postDetailsAnswersList, false)
        // The false argument makes the header row not selectable, and it is added before
        // setAdapter is called below.
        binding.postDetailsAnswersList.addHeaderView(listViewHeader.root, null, false)
        listViewHeader.answerButton.setOnClickListener(this)
        listViewHeader.closeButton.setOnClickListener(this)
        listViewHeader.reportButton.setOnClickListener(this)
        bundle = arguments
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so the non-null assertions never throw
            // here.
            postId = bundle?.getInt(POST_ID_KEY)!!
            highlightedAnswerId = bundle?.getInt(HIGHLIGHTED_ANSWER_ID_KEY)!!
        }
        // Starts with an empty list; the real answers arrive through setAdapterDataSet in
        // updateUI.
        postAnswersAdapter = PostAnswersAdapter(lifecycleActivity as Activity, arrayListOf())
        binding.postDetailsAnswersList.setAdapter(postAnswersAdapter)
        return binding.root
    }

    /**
     * The post is fetched on every resume rather than once in onCreateView, so the screen is
     * rebuilt whenever the fragment comes back.
     */
    override fun onResume() {
        super.onResume()
        loadPostDetails()
    }

    private fun loadPostDetails() {
        showLoadingProgressBar()
        PinboardManager.showPost(postId, PinboardResponseHandler(CallbackType.PINBOARD_SHOW_POST))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pinboard_subscribe_menu, menu)
        subscribeMenuItem = menu.findItem(R.id.action_subscribe_post)
        // Kept disabled until a post has loaded and changeSubscribeButtonIcon enables it, so no
        // subscription request is sent for the empty placeholder Post.
        subscribeMenuItem?.setEnabled(false)
    }

    /**
     * Does nothing if the menu has not been created yet; the icon then only updates on the next
     * load.
     */
    private fun changeSubscribeButtonIcon(isSubscribeActive: Boolean) {
        if (subscribeMenuItem != null) {
            subscribeMenuItem!!.setIcon(if (isSubscribeActive) R.drawable.ic_action_subscribe_active else R.drawable.ic_action_subscribe)
            subscribeMenuItem!!.setEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_subscribe_post -> {

                showLoadingProgressBar()
                // Sends the subscription state of the last loaded post; on success the handler
                // reloads the post, which redraws the icon.
                PinboardManager.updateSubscription(post.isSubscribed, postId, PinboardResponseHandler(CallbackType.PINBOARD_UPDATE_POST))
                return true
            }
        }
        return false
    }

    private fun updateUI() {
        // Hides both indicators because updates show the progress bar while replies show the
        // loading dialog, and both end here.
        hideLoadingProgressBar()
        Utils.hideLoadingDialog()
        val mAnswersList = post.answers
        showEmptyLabel(mAnswersList)
        postAnswersAdapter?.setAdapterDataSet(mAnswersList)
        postAnswersAdapter?.setButtonsDelegate(this)
        // Must run after setAdapterDataSet so groupCount counts the new answers.
        expandAllItems()
        if (post.isClosable) {
            // The selected state of the close button mirrors whether the post is open.
            listViewHeader.closeButton.isSelected = post.isOpen
            listViewHeader.closeButton.visibility = View.VISIBLE
        } else {
            listViewHeader.closeButton.visibility = View.GONE
        }
        listViewHeader.reportButton.updateVisibility(post.isReportable)
        listViewHeader.answerButton.visibility = View.VISIBLE
        listViewHeader.pinboardPostInfo.staffMemberImageView.updateVisibility(post.isProfileStaffMember)
        listViewHeader.pinboardPostInfo.postTitleTextView.text = post.title
        listViewHeader.pinboardPostInfo.postProfileNameTextView.text = String.format(resources.getString(R.string.by), post.profileName)
        listViewHeader.pinboardPostInfo.postDateTextView.text = post.postUpdatedDate?.let { UtilsDate.getTimeFormatted(it, "dd/MM/YYYY, HH:mm") }
        listViewHeader.postDetailsTextView.text = post.text
        Picasso.get().load(post.profileImageUrl).into(listViewHeader.postDetailsImage)
        changeSubscribeButtonIcon(post.isSubscribed)
        // Deep-link selection takes priority; the scroll to selectedGroup runs only when no
        // highlighted answer is pending.
        if (!couldHandleDeepLinkSelection(mAnswersList))
            scrollToSelectedGroup()
    }
    private fun couldHandleDeepLinkSelection(posts: ArrayList<Post>?):Boolean{
        // A highlightedAnswerId equal to postId means no answer is waiting to be selected.
        // setDeepLinkSelection sets postId in the field and in the arguments to reach that state,
        // so a reload or a new view does not select the answer again.
        if(postId != highlightedAnswerId) {
            setDeepLinkSelection(posts)
            return true
        }
        return false
    }
    private fun setDeepLinkSelection(posts: ArrayList<Post>?){
        // The id is copied and the field is reset to postId on the calling thread before the
        // worker starts, so a second updateUI arriving meanwhile does not start another selection.
        val answerId = highlightedAnswerId
        highlightedAnswerId = postId
        Thread {
            // The position search runs off the main thread; a null result leaves the list where it
            // is.
            val position = PinboardManager.getNotificationPostsPositions(posts, answerId, -1)
            position?.let {
                val (groupId, childId) = position
                Utils.runOnUIThread {
                    // A first value of -1 makes the second value be used as a group position;
                    // otherwise the pair is a group and a child inside it.
                    if (groupId == -1) {
                        UtilsGUI.selectAndScrollAtGroupOnExpandableListView(binding.postDetailsAnswersList, childId)
                    } else {
                        UtilsGUI.selectAndScrollAtChildOnExpandableListView(binding.postDetailsAnswersList, groupId, childId, true)
                    }
                }
            }
            // Mark the deep link as handled so it isn't applied again
            bundle?.putInt(HIGHLIGHTED_ANSWER_ID_KEY, postId)

        }.start()
    }
    private fun showEmptyLabel(mAnswersList: ArrayList<Post>?) {
        // Shown for both a null and an empty answer list.
        listViewHeader.postDetailsEmptyAnswers.updateVisibility(mAnswersList == null || mAnswersList.isEmpty())
    }

    override fun onClick(view: View) {
        when (view.id) {
            listViewHeader.closeButton.id -> {
                showLoadingProgressBar()
                // Sends the current open state of the loaded post; the reload on success updates
                // the button's selected state.
                PinboardManager.closePost(post.isOpen, postId, PinboardResponseHandler(CallbackType.PINBOARD_UPDATE_POST))
            }
            listViewHeader.answerButton.id -> {
                // After the answer is sent and the post reloads, scrollToSelectedGroup then
                // targets the last top-level answer.
                selectedGroup = post.answers.indexOfLastItem
                validateLoginAndShowReplyDialogForValidUser(post)
            }
            listViewHeader.reportButton.id -> {
                Utils.showOkCancelAlertDialog(lifecycleActivity as Context, getString(R.string.tab_pinboard), getString(R.string.report_message),
                        DialogInterface.OnClickListener { di, i ->
                            showLoadingProgressBar()
                            PinboardManager.reportPost(postId, PinboardResponseHandler(CallbackType.PINBOARD_UPDATE_POST))
                        }, null)
            }
        }
    }

    private fun validateLoginAndShowReplyDialogForValidUser(postToReply: Post?) {
            postToReply?.let {
                // The dialog listener is only used after the login validator has accepted the
                // user; its postId parameter comes from the dialog, not from the field.
                val validatedActionContext = PinboardValidatedUserActionContextReply(postToReply, object :PinboardReplyDialogFragment.PinboardReplyDialogListener{

                    override fun onDialogReplyClicked(postId:Int, comment:String) {
                        // Disabled while the reply is in flight; the reload after success
                        // re-enables it through changeSubscribeButtonIcon.
                        subscribeMenuItem?.setEnabled(false)
                        Utils.showLoadingDialog(lifecycleActivity as Context, R.style.ProgressDialogBlackBackgroundTheme)
                        PinboardManager.newPostAnswer(postId, comment, PinboardResponseHandler(CallbackType.PINBOARD_NEW_POST_ANSWER))
                    }  })

                val behaviour = ContextualLoginBehaviourForPinboard(validatedActionContext)
                // Without an attached context the reply flow is silently skipped.
                context?.let { replyAccountLoginValidatorOn.initiateUserLogin(it, behaviour) }
            }
    }

    private fun expandAllItems() {
        postAnswersAdapter?.let {
             for (i in 0 until it.groupCount)
                binding.postDetailsAnswersList.expandGroup(i)
        }
    }

    override fun replyButtonClicked(groupIndex: Int, childPosition: Int) {
        selectedGroup = groupIndex
        // The answer row's post gets the parent post's title before it is handed to the reply
        // flow.
        val selectedPost = post.answers?.get(groupIndex)
        selectedPost?.title = post.title
        validateLoginAndShowReplyDialogForValidUser(selectedPost)
    }

    /**
     * This postId parameter shadows the field, so the id reported is the one passed by the adapter
     * row, not necessarily the shown post.
     */
    override fun reportButtonClicked(postId: Int) {
        Utils.showOkCancelAlertDialog(lifecycleActivity as Context, getString(R.string.tab_pinboard), getString(R.string.report_message),
                DialogInterface.OnClickListener { di, i ->
                    showLoadingProgressBar()
                    PinboardManager.reportPost(postId, PinboardResponseHandler(CallbackType.PINBOARD_UPDATE_POST))
                }, null)
    }

    private fun scrollToSelectedGroup() {
        // Only a reply or the answer button sets selectedGroup, so a plain load does not scroll.
        if (selectedGroup < 0) return
        var indexOfLastItem = -1
        if (post.answers != null && post.answers?.isNotEmpty()!!) {
            val selectedGroupPost = post.answers?.get(selectedGroup)
            indexOfLastItem = selectedGroupPost?.answers.indexOfLastItem
        }
        // Stays -1 when the answer list is empty; then the last top-level group is selected
        // instead of a child.
        if (indexOfLastItem < 0)
            binding.postDetailsAnswersList.setSelectedGroup(post.answers.indexOfLastItem)
        else
            binding.postDetailsAnswersList.setSelectedChild(selectedGroup, indexOfLastItem, true)
    }

    /**
     * An inner class so it can assign the fragment's post and call updateUI and the loading and
     * error views.
     */
    private inner class PinboardResponseHandler(requestType: CallbackType) : BaseResponseHandler<PostRestResponse>(requestType) {

        override fun handleSuccess(response: PostRestResponse): Boolean {
            when (callbackType) {
                CallbackType.PINBOARD_SHOW_POST -> {
                    // A response without a post is replaced by an empty Post so updateUI never
                    // reads a null post.
                    post = response.post ?: Post()
                    updateUI()
                }
                CallbackType.PINBOARD_UPDATE_POST, CallbackType.PINBOARD_NEW_POST_ANSWER -> {
                    // The progress bar shown by the action stays visible until this reload reaches
                    // updateUI.
                    PinboardManager.showPost(postId, PinboardResponseHandler(CallbackType.PINBOARD_SHOW_POST))
                    return true
                }
            }
            return false
        }

        override fun onError(response: PostRestResponse, customErrorType: ResponseCallback.CustomErrorType) {
            super.onError(response, customErrorType)
            // The loading dialog from a reply is dismissed here because updateUI will not run
            // after an error.
            Utils.hideLoadingDialog()
            when (customErrorType) {
                ResponseCallback.CustomErrorType.ErrorPinboardRegistrationRequired -> {
                    Utils.showOkAlertDialog(lifecycleActivity as Context, getString(R.string.pinboard_profile), response.message,
                            DialogInterface.OnClickListener { di, i -> Utils.startClassActivity(lifecycleActivity, PinboardProfileActivity::class.java, true) })
                }
                ResponseCallback.CustomErrorType.ErrorPinboardAccountRequired ->{
                    Utils.showOkAlertDialog(lifecycleActivity as Context, getString(R.string.pinboard_profile), response.message,
                            DialogInterface.OnClickListener { di, i ->
                                val behaviour = ContextualLoginBehaviourForPinboard(null)
                                // Starts the login flow with no follow-up action, unlike the reply
                                // flow which carries a reply context.
                                context?.let { subscribeAccountLoginValidator.initiateUserLogin(it, behaviour) }
                            })
                }
            }
        }

        override fun onFailure(messageError: String) {
            Utils.hideLoadingDialog()
            // Only a failed load of the post offers a retry, which calls onRetryButtonTapped and
            // so loadPostDetails again.
            if (callbackType == CallbackType.PINBOARD_SHOW_POST) {
                showNetworkErrorRetryView(messageError, callbackType)
                return
            }
            showNetworkErrorView(messageError)
        }
    }

    override fun onRetryButtonTapped() {
        super.onRetryButtonTapped()
        loadPostDetails()
    }

    /**
     * Initialized when the fragment is constructed, so it exists before any response handler can
     * use it.
     */
    private val subscribeAccountLoginValidator = AccountLoginValidator()
}
