package dorvelio

/** Today's date in the form the daily playlist stores its days in. */
object TodayDate {
    @JvmStatic
    fun today(): String = DorveLioUtils.getCurrentDate()
}
