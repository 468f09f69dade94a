package app.faq

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

/** FAQ answer whose content (a ViewFaqAnswerEqualizerFiveBandsBinding) the FAQ list inflates and adds. */
@SuppressLint("ViewConstructor")
class FaqAnswerEqualizerFiveBandsView(
    context: Context,
    attrs: AttributeSet?
) : FaqAnswerView(context, attrs)
