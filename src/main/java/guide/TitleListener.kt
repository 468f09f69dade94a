package guide

/** Told by the new-user guide when its title changes and when its pending steps should be shown. */
interface TitleListener {
    fun onTitleChanged(title: String)

    fun flush()
}
