package app.loading

/** The callers name the controller at package level; it is the one nested in [LoadingDialogFragment]. */
typealias LoadingDialogController = LoadingDialogFragment.LoadingDialogController
