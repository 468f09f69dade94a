package app.faq

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

/** FAQ answer whose content (a ViewFaqAnswerEqualizerTenBandsBinding) the FAQ list inflates and adds. */
@SuppressLint("ViewConstructor")
class FaqAnswerEqualizerTenBandsView(
    context: Context,
    attrs: AttributeSet?
) : FaqAnswerView(context, attrs)
