package app.faq

/** The yes/no buttons under an FAQ answer: either answer closes the question again. */
class FaqFeedbackListener(private val dialog: SongDeleteDialog, private val helpful: Boolean) : (Int) -> Unit {
    override fun invoke(number: Int) {
        dialog.fold()
    }
}
