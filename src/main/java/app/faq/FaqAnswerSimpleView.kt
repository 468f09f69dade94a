package app.faq

import android.annotation.SuppressLint
import android.content.Context

/** FAQ answer that shows only the answer frame with its yes/no feedback buttons. */
@SuppressLint("ViewConstructor")
class FaqAnswerSimpleView(context: Context) : FaqAnswerView(context, null)
