package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates [layoutRes] with this view's context, into [parent] when [attachToRoot]. */
fun View.inflateView(layoutRes: Int, parent: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, parent, attachToRoot)
