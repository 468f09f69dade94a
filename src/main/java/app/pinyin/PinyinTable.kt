package app.pinyin

/**
 * The pinyin syllables (upper case, without tones) met so far; index 0 stands for "none".
 * [app.text.CoroutineLauncher.pinyinCode] hands out the indexes.
 */
object PinyinTable {

    @JvmField
    val syllables: MutableList<String> = ArrayList<String>().apply { add("") }

    private val indexes = HashMap<String, Int>()

    @Synchronized
    fun indexOf(syllable: String): Int =
        indexes.getOrPut(syllable) {
            syllables.add(syllable)
            syllables.size - 1
        }
}
