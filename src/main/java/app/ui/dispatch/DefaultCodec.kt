package app.ui.dispatch

/** The codec a lazy provider hands out when no other kind is asked for. */
class DefaultCodec
