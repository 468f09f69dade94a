package app.faq

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

/** FAQ answer whose content (a ViewFaqAnswerBackupRestore4Binding) the FAQ list inflates and adds. */
@SuppressLint("ViewConstructor")
class FaqAnswerBackupRestore4View(
    context: Context,
    attrs: AttributeSet?
) : FaqAnswerView(context, attrs)
