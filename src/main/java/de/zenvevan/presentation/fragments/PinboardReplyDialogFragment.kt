package de.zenvevan.presentation.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.zenvevan.R
import de.zenvevan.data.Post
import de.zenvevan.databinding.ScreenPinboardReplyDialogBinding

/**
 * Shows the post being answered above a text field; "reply" hands the text to the listener.
 */
class PinboardReplyDialogFragment : DialogFragment() {

    interface PinboardReplyDialogListener {
        fun onDialogReplyClicked(postId: Int, comment: String)
    }

    private var post: Post? = null
    private var listener: PinboardReplyDialogListener? = null

    fun setListener(listener: PinboardReplyDialogListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Post and listener are not kept when the system recreates the dialog, so it closes
        // instead of showing blank and dropping the reply.
        if (post == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ScreenPinboardReplyDialogBinding.inflate(layoutInflater)
        post?.let { binding.postNormalView.update(it) }
        binding.postNormalView.setButtonListeners(null, null)
        return AlertDialog.Builder(requireContext())
                .setTitle(post?.title)
                .setView(binding.root)
                .setPositiveButton(R.string.pinboard_answer) { _, _ ->
                    post?.let { listener?.onDialogReplyClicked(it.id, binding.postFormView.text) }
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
    }

    companion object {
        fun newInstance(post: Post): PinboardReplyDialogFragment {
            val fragment = PinboardReplyDialogFragment()
            fragment.post = post
            return fragment
        }
    }
}
