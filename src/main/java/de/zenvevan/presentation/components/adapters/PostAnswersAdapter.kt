/*
 * Feeds an expandable list in which each top-level post is a group and its replies are its
 * children. postView draws both groups and children with the same post row; a childPosition of -1
 * marks a group, and child rows are indented. Reply and report taps go to the delegate set by
 * setButtonsDelegate, with the positions or post id captured when the row was bound.
 */
package de.zenvevan.presentation.components.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import de.zenvevan.data.Post
import de.zenvevan.databinding.ItemNormalPostBinding

/**
 * The answers of a pinboard post as groups, each with its own replies as children.
 */
class PostAnswersAdapter(private val activity: Activity, private var answers: ArrayList<Post>) : BaseExpandableListAdapter() {

    interface ButtonsDelegate {
        fun replyButtonClicked(groupIndex: Int, childPosition: Int)
        fun reportButtonClicked(postId: Int)
    }

    /**
     * Null until it is set; taps before that do nothing.
     */
    private var buttonsDelegate: ButtonsDelegate? = null

    fun setAdapterDataSet(answers: ArrayList<Post>?) {
        // A null list is replaced by an empty one, so the counts below stay valid.
        this.answers = answers ?: ArrayList()
        notifyDataSetChanged()
    }

    fun setButtonsDelegate(delegate: ButtonsDelegate) {
        buttonsDelegate = delegate
    }

    override fun getGroupCount() = answers.size

    /**
     * A post whose replies are null counts as having no children.
     */
    override fun getChildrenCount(groupPosition: Int) = answers[groupPosition].answers?.size ?: 0

    override fun getGroup(groupPosition: Int) = answers[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int) = answers[groupPosition].answers!![childPosition]

    override fun getGroupId(groupPosition: Int) = getGroup(groupPosition).id.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int) = getChild(groupPosition, childPosition).id.toLong()

    /**
     * The ids are the post ids, so they stay stable only while those ids are unique.
     */
    override fun hasStableIds() = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View =
            postView(getGroup(groupPosition), groupPosition, -1, convertView, parent)

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View =
            postView(getChild(groupPosition, childPosition), groupPosition, childPosition, convertView, parent)

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    private fun postView(post: Post, groupPosition: Int, childPosition: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = convertView?.let { ItemNormalPostBinding.bind(it) }
                ?: ItemNormalPostBinding.inflate(LayoutInflater.from(activity), parent, false)
        binding.postNormalItem.update(post)
        binding.postNormalItem.setButtonListeners(
                View.OnClickListener { buttonsDelegate?.replyButtonClicked(groupPosition, childPosition) },
                if (post.isReportable) View.OnClickListener { buttonsDelegate?.reportButtonClicked(post.id) } else null)
        if (childPosition >= 0) {
            // Replies get 24 dp of left indent; at a density of 2.0 that is 48 px.
            binding.root.setPadding(activity.resources.displayMetrics.density.times(24).toInt(), 0, 0, 0)
        } else {
            // The padding is set on every bind, so a reused row keeps no indent from before.
            binding.root.setPadding(0, 0, 0, 0)
        }
        return binding.root
    }
}
