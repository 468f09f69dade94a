package bufferutil

public val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Nb.b_2.b)

public fun we.e_2.readUtf8LineSafe(newline: Long): String {
  return if (newline > 0L && E(newline - 1) == '\r'.code.toByte()) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = O(newline - 1L, Nb.b_2.b)
    skip(2L)
    result
  } else {
    // Read everything until '\n', then skip the '\n'.
    val result = O(newline, Nb.b_2.b)
    skip(1L)
    result
  }
}

public fun we.e_2.select(options: we.p_2, selectChunked: Boolean): Int {
  val head = this.a ?: return if (selectChunked) -2 else -1

  var s: we.u_2? = head
  var data = head.a
  var pos = head.b
  var limit = head.c

  val trie = options.b

  var result = -1
  var trieIndex = 0

  trieLoop@ while (true) {
    val node = trie[trieIndex++]
    val prefixResult = trie[trieIndex++]
    if (prefixResult != -1) {
      result = prefixResult
    }

    // All segments have been consumed.
    if (s == null) break

    var nextStep = 0
    if (node < 0) {
      // A linear node: every byte of the scan must match in sequence.
      val scanByteCount = -1 * node
      val trieLimit = trieIndex + scanByteCount
      while (true) {
        val c = data[pos++].toInt() and 0xff
        if (c != trie[trieIndex++]) return result // Fail 'cause we found a mismatched char.
        val complete = trieIndex == trieLimit

        if (pos == limit) {
          // Advance to the next segment.
          s = s!!.f!!
          pos = s.b
          data = s.a
          limit = s.c
          if (s === head) {
            if (!complete) break@trieLoop // We ran out of data before the scan completed.
            s = null
          }
        }

        if (complete) {
          nextStep = trie[trieIndex]
          break
        }
      }
    } else {
      // A branch node: pick the choice matching the next byte.
      val selectChoiceCount = node
      val c = data[pos++].toInt() and 0xff
      val selectLimit = trieIndex + selectChoiceCount
      while (true) {
        if (trieIndex == selectLimit) return result // Fail 'cause we didn't find a matching byte.

        if (c == trie[trieIndex]) {
          nextStep = trie[trieIndex + selectChoiceCount]
          if (pos == limit) {
            // Advance to the next segment.
            s = s!!.f!!
            pos = s.b
            data = s.a
            limit = s.c
            if (s === head) {
              s = null
            }
          }
          break
        }
        trieIndex++
      }
    }

    // A non-negative step is a match; a negative one points at the next node.
    if (nextStep >= 0) return nextStep
    trieIndex = -nextStep
  }

  if (selectChunked) return -2

  return result
}
