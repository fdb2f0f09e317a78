/*
 * Shows the children of a DirectoryFolder in a BaseAdapter. The list starts empty, and setDataSet
 * swaps in the folder's children and redraws. Each row is bound through DirectoryListItemBinding.
 * A recycled convertView is bound again rather than inflated anew. The row's image is loaded with
 * Picasso from the entry's oneToOne_M icon URL.
 */
package de.zenvevan.presentation.components.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.squareup.picasso.Picasso
import de.zenvevan.data.directory.BaseDirectoryContent
import de.zenvevan.data.directory.DirectoryFolder
import de.zenvevan.databinding.DirectoryListItemBinding
import de.zenvevan.presentation.components.model.directory.DirectoryItem

/**
 * The entries of one directory folder, a row each with the entry's icon and title.
 */
class DirectoryListAdapter(activity: Activity?, design: DirectoryItem.Design) : BaseAdapter() {

    private var children: List<BaseDirectoryContent> = emptyList()

    fun setDataSet(directoryFolder: DirectoryFolder) {
        children = directoryFolder.children
        notifyDataSetChanged()
    }

    override fun getCount(): Int = children.size

    override fun getItem(position: Int): BaseDirectoryContent = children[position]

    /**
     * Row ids are the contents' own ids.
     */
    override fun getItemId(position: Int): Long = children[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let { DirectoryListItemBinding.bind(it) }
            ?: DirectoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val content = children[position]
        binding.nameTxt.text = content.title
        val imageUrl = content.icon?.oneToOne_M
        // A missing or empty URL clears the image, so a recycled row does not show the icon of an
        // earlier entry.
        if (imageUrl.isNullOrEmpty()) {
            binding.image.setImageDrawable(null)
        } else {
            Picasso.get().load(imageUrl).into(binding.image)
        }
        return binding.root
    }
}
