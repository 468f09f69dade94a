/*
 * Rechecks the fragment's submit button whenever the attachment adapter reports a full data
 * change.
 */
package app.feedback.ui

import androidx.recyclerview.widget.RecyclerView

class FeedbackDataObserver(private val owner: FeedbackFragment) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        FeedbackFragment.updateSubmitState(owner, owner.binding!!.feedbackInput.text)
    }
}
