/*
 * Shows pinboard posts in an ArrayAdapter whose filter matches a query against each post's title,
 * text and author. allPosts keeps the full set, while the adapter's own list holds only what the
 * last filter or update published; updateDataSet resets both. getView fills in each row's title,
 * author, date and staff icon.
 */
package de.zenvevan.presentation.components.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import de.zenvevan.R
import de.zenvevan.data.Post
import de.zenvevan.utils.UtilsDate

/**
 * The pinboard posts; the filter keeps the posts whose title, text or author contain the query.
 */
class PostsAdapter(context: Context?, @LayoutRes resource: Int, @IdRes textViewResourceId: Int, posts: ArrayList<Post>)
    : ArrayAdapter<Post>(context!!, resource, textViewResourceId, ArrayList(posts)) {

    /**
     * This copy is separate from the one given to the superclass, so clearing the shown list never
     * loses posts.
     */
    private var allPosts = ArrayList(posts)

    private val postsFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank query keeps every post.
            val query = constraint?.toString()?.trim() ?: ""
            val found = allPosts.filter {
                // The match is a case-insensitive substring test, and null fields are skipped.
                // Example: " spa " is trimmed to "spa" and matches the title "Spa hours".
                query.isEmpty() || listOfNotNull(it.title, it.text, it.profileName).any { field -> field.contains(query, ignoreCase = true) }
            }
            return FilterResults().apply {
                values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Turns off the notification from each clear and addAll call, so the list view is told
            // only once.
            setNotifyOnChange(false)
            clear()
            addAll(results.values as List<Post>)
            notifyDataSetChanged()
        }
    }

    fun updateDataSet(posts: ArrayList<Post>) {
        allPosts = ArrayList(posts)
        setNotifyOnChange(false)
        clear()
        addAll(posts)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = postsFilter

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val post = getItem(position) ?: return view
        view.findViewById<TextView>(R.id.postTitleTextView).text = post.title
        view.findViewById<TextView>(R.id.postProfileNameTextView).text = context.getString(R.string.by, post.profileName)
        view.findViewById<TextView>(R.id.postDateTextView).text = post.postUpdatedDate?.let { UtilsDate.getTimeFormatted(it, "dd/MM/YYYY, HH:mm") }
        view.findViewById<View>(R.id.staffMemberImageView).visibility = if (post.isProfileStaffMember) View.VISIBLE else View.GONE
        return view
    }
}
