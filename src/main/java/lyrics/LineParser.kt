package lyrics

import data.LrcLine
import java.util.regex.Pattern

/**
 * Parses lines of an LRC lyrics file: "[mm:ss.xx]text" gives one timed line per time tag; a line
 * without time tags is a plain line. Tags such as [ar:...] carry no lyrics and give no line.
 */
class LineParser {
    fun parseLine(index: Int, line: String): List<LrcLine> {
        val matcher = TIME_TAG.matcher(line)
        val times = ArrayList<Long>()
        var textStart = 0
        while (matcher.find() && matcher.start() == textStart) {
            val minutes = matcher.group(1)!!.toLong()
            val seconds = matcher.group(2)!!.toLong()
            val fraction = matcher.group(3)
            val millis = when {
                fraction == null -> 0L
                fraction.length == 1 -> fraction.toLong() * 100
                fraction.length == 2 -> fraction.toLong() * 10
                else -> fraction.substring(0, 3).toLong()
            }
            times.add(minutes * 60_000 + seconds * 1000 + millis)
            textStart = matcher.end()
        }
        val text = line.substring(textStart).trim()
        if (times.isEmpty()) {
            if (META_TAG.matcher(line.trim()).matches()) return emptyList()
            return listOf(LrcLine(-1L, text, LrcLine.TYPE_PLAIN))
        }
        return times.map { LrcLine(it, text, LrcLine.TYPE_TIMED) }
    }

    companion object {
        private val TIME_TAG: Pattern = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]")
        private val META_TAG: Pattern = Pattern.compile("^\\[[A-Za-z]+:.*]$")
    }
}
