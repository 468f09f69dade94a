package android.widget.toast

/** The toast content view (icon, title, action). */
typealias o = ToastLayout
