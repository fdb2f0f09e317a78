/*
 * Shows two buffet items side by side and lets the user vote for one with a tap (like) or a long
 * press (superlike), handing each choice to a BuffetVotingScreenPresenter. onViewCreated builds
 * the presenter from the activity's votingConfigId, wires the close and info buttons, shows both
 * item frames and only then calls presenter.viewCreated(). The public methods (setMatchItems,
 * setScreenName, setRemainingTime, setUsedSuperlike, showError, navigateToVotingFinished) update
 * the screen from outside; the presenter gets this fragment at construction. A vote disables both
 * frames, hides the other item, runs a check (and, for a superlike, fill and confetti) animation,
 * and reports the choice after a delay.
 */
package de.zenvevan.presentation.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cdflynn.android.library.checkview.CheckView
import com.squareup.picasso.Picasso
import de.zenvevan.R
import de.zenvevan.data.buffet.BuffetItem
import de.zenvevan.data.buffet.BuffetMatch
import de.zenvevan.presentation.BuffetActivity
import de.zenvevan.presentation.components.adapters.BuffetAllergensRecyclerViewAdapter
import de.zenvevan.presentation.components.views.CustomFontTextView
import de.zenvevan.presentation.fragments.dialogs.BuffetAllergensDialog
import de.zenvevan.presenters.BuffetVotingScreenPresenter
import de.zenvevan.utils.Utils
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class BuffetVotingFragment : BaseFragment() {
    /**
     * Read only when setListenersForFirstItem/SecondItem install the long-press listeners, so a
     * change here takes effect at the next setMatchItems call; set to true by either long press or
     * by setUsedSuperlike.
     */
    private var usedSuperlike = false

    private lateinit var presenter: BuffetVotingScreenPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createFragmentView(R.layout.buffet_voting,inflater,container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val buffetActivity = lifecycleActivity as? BuffetActivity
        // Falls back to an empty id when the host is not a BuffetActivity or has no id.
        val votingConfigId = buffetActivity?.votingConfigId ?: ""

        presenter = BuffetVotingScreenPresenter(this, votingConfigId)

        setNavigationItems()
        displayMatches()
        // Runs after presenter is assigned and the frames are shown, so anything this call
        // triggers, such as setMatchItems, finds the presenter initialized and the view in place.
        presenter.viewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter lives until onDestroy, which can come after the view is gone; the delayed
        // vote callbacks therefore check view == null before touching views.
        presenter.onDestroy()
    }

    private fun setNavigationItems() {
        requireView().findViewById<ImageView>(R.id.closeButton)
            .setOnClickListener { view ->
                view.findNavController().navigate(R.id.action_votingFragment_to_introFragment)
            }

        requireView().findViewById<LinearLayout>(R.id.infoLayout)
            .setOnClickListener {
                val allergensDialog = BuffetAllergensDialog()
                // If the fragment is detached, fragmentManager is null and the dialog is simply
                // not shown.
                fragmentManager?.beginTransaction()?.let { transaction ->
                    allergensDialog.show(transaction, "BuffetAllergensDialog")
                }
            }
    }

    /**
     * Acts only when both items are non-null; otherwise the frames keep their previous state,
     * which after a vote means disabled with one frame hidden. Both visibility and enabled state
     * are reset here because the last vote changed them.
     */
    fun setMatchItems(match: BuffetMatch) {
        match.item1?.let { item1 ->
            match.item2?.let { item2 ->
                displayMatches()
                enableMatches(true)
                setFirstItemLayout(item1)
                setSecondItemLayout(item2)
                setListenersForFirstItem(item1)
                setListenersForSecondItem(item2)
            }
        }
    }

    fun setScreenName(votedItems: Int, totalItems: Int) {
        // For votedItems 3 and totalItems 10 the title becomes the resource text followed by "
        // 3/10".
        val title = resources.getString(R.string.buffet_app_voting_screen_vote_title) + " " +
                votedItems + "/" + totalItems
        requireView().findViewById<CustomFontTextView>(R.id.screenNameTextView).text = title
    }

    private fun setSecondItemLayout(secondItem: BuffetItem) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Unlike the first item's trait list, this one fills from the end of the row.
        layoutManager.stackFromEnd = true
        requireView().findViewById<RecyclerView>(R.id.item2Traits).layoutManager = layoutManager
        val adapter = BuffetAllergensRecyclerViewAdapter(context, secondItem.traits)
        requireView().findViewById<RecyclerView>(R.id.item2Traits).adapter = adapter

        requireView().findViewById<CustomFontTextView>(R.id.item2Title).text = secondItem.title
        // The !! throws a NullPointerException when the item has no description.
        requireView().findViewById<CustomFontTextView>(R.id.item2Description).text = HtmlCompat.fromHtml(
            secondItem.description!!,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        val images = secondItem.images
        // Only the first image's twoToOne_L URL is loaded; with no images the ImageView keeps
        // whatever it showed before.
        if (images != null && images.isNotEmpty()) {
            Picasso.get().load(images[0].twoToOne_L)
                .into(requireView().findViewById<ImageView>(R.id.item2ImageView))
        }
    }

    private fun setFirstItemLayout(firstItem: BuffetItem) {
        requireView().findViewById<CustomFontTextView>(R.id.item1Title).text = firstItem.title
        requireView().findViewById<CustomFontTextView>(R.id.item1Description).text = HtmlCompat.fromHtml(
            firstItem.description!!,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        requireView().findViewById<RecyclerView>(R.id.item1Traits).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = BuffetAllergensRecyclerViewAdapter(context, firstItem.traits)
        requireView().findViewById<RecyclerView>(R.id.item1Traits).adapter = adapter

        val images = firstItem.images
        if (images != null && images.isNotEmpty()) {
            Picasso.get().load(images[0].twoToOne_L)
                .into(requireView().findViewById<ImageView>(R.id.item1ImageView))
        }
    }

    private fun setListenersForFirstItem(item: BuffetItem) {
        // The tap shows the check at once, hides item2, and after VOTING_LIKE_ANIMATION_TIMER
        // (1000 ms) reports a normal vote and clears the check.
        requireView().findViewById<FrameLayout>(R.id.item1).setOnClickListener {
            enableMatches(false)
            Handler(Looper.getMainLooper()).postDelayed({
                // The view may be destroyed during the delay; returning early keeps requireView()
                // from throwing IllegalStateException.
                if (view == null) return@postDelayed
                presenter.matchItemSelected(item, false)
                requireView().findViewById<CheckView>(R.id.checkViewItem1).uncheck()
            }, VOTING_LIKE_ANIMATION_TIMER)
            requireView().findViewById<CheckView>(R.id.checkViewItem1).check()

            val firstItemLayout = requireView().findViewById<FrameLayout>(R.id.item2)
            firstItemLayout.visibility = View.INVISIBLE
        }

        // A long click is a superlike, which can be used only once
        if (!usedSuperlike) {
            // Timeline from the press: fill layer grows and confetti starts at 0 ms, the check
            // appears and item2 hides at 1000 ms, and at 2000 ms the superlike is reported and the
            // fill layer hidden. Returning true consumes the long press so the tap listener does
            // not also fire.
            requireView().findViewById<FrameLayout>(R.id.item1).setOnLongClickListener {
                val handler = Handler(Looper.getMainLooper())
                // Set at once, though this listener stays installed until the next setMatchItems;
                // the disabled frames block a second long press meanwhile.
                usedSuperlike = true

                val fillLayout = requireView().findViewById<LinearLayout>(R.id.fillLayer1)
                animateView(fillLayout)
                enableMatches(false)
                handler.postDelayed({
                    if (view == null) return@postDelayed
                    requireView().findViewById<CheckView>(R.id.checkViewItem1).check()
                    val firstItemLayout = requireView().findViewById<FrameLayout>(R.id.item2)
                    firstItemLayout.visibility = View.INVISIBLE
                }, VOTING_SUPERLIKE_ANIMATION_TIMER / 2)
                showConfetti()
                handler.postDelayed({
                    if (view == null) return@postDelayed
                    presenter.matchItemSelected(item, true)
                    requireView().findViewById<CheckView>(R.id.checkViewItem1).uncheck()
                    requireView().findViewById<LinearLayout>(R.id.fillLayer1).visibility = View.INVISIBLE
                }, VOTING_SUPERLIKE_ANIMATION_TIMER)
                true
            }
        }
        else {
            // Clears a long-press listener left from an earlier match, so a used superlike cannot
            // be used again.
            requireView().findViewById<FrameLayout>(R.id.item1).setOnLongClickListener(null)
        }
    }

    private fun setListenersForSecondItem(item: BuffetItem) {
        // Same flow as the first item's tap with item1 hidden; enableMatches(false) runs last, but
        // all of it runs in one main-thread event, so no second tap can come in between.
        requireView().findViewById<FrameLayout>(R.id.item2).setOnClickListener {
            Handler(Looper.getMainLooper()).postDelayed({
                if (view == null) return@postDelayed
                presenter.matchItemSelected(item, false)
                requireView().findViewById<CheckView>(R.id.checkViewItem2).uncheck()
            }, VOTING_LIKE_ANIMATION_TIMER)
            requireView().findViewById<CheckView>(R.id.checkViewItem2).check()

            val firstItemLayout = requireView().findViewById<FrameLayout>(R.id.item1)
            firstItemLayout.visibility = View.INVISIBLE

            enableMatches(false)
        }

        if (!usedSuperlike) {
            // Mirrors the first item's superlike with fillLayer2, checkViewItem2, and item1 hidden
            // at the halfway point.
            requireView().findViewById<FrameLayout>(R.id.item2).setOnLongClickListener {
                val handler = Handler(Looper.getMainLooper())

                enableMatches(false)
                usedSuperlike = true

                val fillLayout = requireView().findViewById<LinearLayout>(R.id.fillLayer2)
                animateView(fillLayout)
                handler.postDelayed({
                    if (view == null) return@postDelayed
                    requireView().findViewById<CheckView>(R.id.checkViewItem2).check()
                    val secondItemLayout = requireView().findViewById<FrameLayout>(R.id.item1)
                    secondItemLayout.visibility = View.INVISIBLE
                }, VOTING_SUPERLIKE_ANIMATION_TIMER / 2)
                showConfetti()
                handler.postDelayed({
                    if (view == null) return@postDelayed
                    presenter.matchItemSelected(item, true)
                    requireView().findViewById<CheckView>(R.id.checkViewItem2).uncheck()
                    requireView().findViewById<LinearLayout>(R.id.fillLayer2).visibility = View.INVISIBLE
                }, VOTING_SUPERLIKE_ANIMATION_TIMER)

                true
            }
        }
        else {
            requireView().findViewById<FrameLayout>(R.id.item2).setOnLongClickListener(null)
        }
    }

    /**
     * Emits about 300 particles per second for 1000 ms, each living 2000 ms and flying in any
     * direction from 0 to 359 degrees at speed 1 to 5. The emitter spans x from -50 to the view
     * width plus 50 at y -50, just above the top edge.
     */
    internal fun showConfetti() {
        requireView().findViewById<KonfettiView>(R.id.viewKonfetti).build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
            .setDirection(CONFETTI_DIRECTION_MIN, CONFETTI_DIRECTION_MAX)
            .setSpeed(CONFETTI_SPEED_MIN, CONFETTI_SPEED_MAX)
            .setFadeOutEnabled(true)
            .setTimeToLive(CONFETTI_TIME_TO_LIVE)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(Size(CONFETTI_SIZE))
            .setPosition(POSITION_NEGATIVE_50F,
                requireView().findViewById<KonfettiView>(R.id.viewKonfetti).width + POSITION_50F,
                POSITION_NEGATIVE_50F, POSITION_NEGATIVE_50F)
            .streamFor(CONFETTI_PARTICLES_PER_SECOND, CONFETTI_EMMITING_TIME)
    }

    /**
     * Both animate() calls return the view's one ViewPropertyAnimator, so X and Y scale together
     * over 1000 ms; scaleXBy(50) adds 50 to the current scale, for example 1 to 51.
     */
    internal fun animateView(view: View) {
        view.visibility = View.VISIBLE

        view.animate()
            .scaleXBy(POSITION_50F)
            .duration = VOTING_SUPERLIKE_ANIMATION_TIMER / 2
        view.animate()
            .scaleYBy(POSITION_50F)
            .duration = VOTING_SUPERLIKE_ANIMATION_TIMER / 2
    }

    /**
     * Affects only listeners installed by later setMatchItems calls.
     */
    fun setUsedSuperlike(usedSuperlike: Boolean) {
        this.usedSuperlike = usedSuperlike
    }

    fun setRemainingTime(expiryTimeString: String) {
        requireView().findViewById<CustomFontTextView>(R.id.expiryTimeTextView).text = expiryTimeString
    }

    /**
     * Shows the message in a one-button alert dialog from Utils.
     */
    fun showError(message: String) {
        Utils.showOkAlertDialog(context,null,message,null)
    }

    /**
     * Restores both frames, since every vote hides the one not chosen.
     */
    private fun displayMatches() {
        val firstItemLayout = requireView().findViewById<FrameLayout>(R.id.item1)
        firstItemLayout.visibility = View.VISIBLE
        val secondItemLayout = requireView().findViewById<FrameLayout>(R.id.item2)
        secondItemLayout.visibility = View.VISIBLE
    }

    /**
     * Disabled frames deliver neither taps nor long presses, which keeps a second vote from
     * starting during the animation delays.
     */
    internal fun enableMatches(isEnabled: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.item1).isEnabled = isEnabled
        requireView().findViewById<FrameLayout>(R.id.item2).isEnabled = isEnabled
    }

    fun navigateToVotingFinished() {
        // Uses view? so it does nothing if the view is already gone, unlike the requireView()
        // calls elsewhere.
        view?.findNavController()?.navigate(R.id.action_votingFragment_to_votingFinishedFragment)
    }

    companion object {
        /**
         * The superlike takes 2000 ms in total, and its halfway point (1000 ms) times the check
         * and the fill growth.
         */
        const val VOTING_SUPERLIKE_ANIMATION_TIMER: Long = 2000
        const val VOTING_LIKE_ANIMATION_TIMER: Long = 1000
        const val CONFETTI_DIRECTION_MIN: Double = 0.0
        const val CONFETTI_DIRECTION_MAX: Double = 359.0
        const val CONFETTI_SPEED_MIN: Float = 1f
        const val CONFETTI_SPEED_MAX: Float = 5f
        const val CONFETTI_TIME_TO_LIVE: Long = 2000
        const val CONFETTI_SIZE: Int = 12
        const val CONFETTI_PARTICLES_PER_SECOND: Int = 300
        const val CONFETTI_EMMITING_TIME: Long = 1000
        const val POSITION_NEGATIVE_50F: Float = -50f
        const val POSITION_50F: Float = 50f
    }
}
