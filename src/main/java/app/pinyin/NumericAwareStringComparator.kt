/*
 * Applies the same pinyin-then-numeric ordering as FieldComparator.compareValues directly to two
 * strings, using a collator the caller supplies. A null collator makes every call throw, and
 * non-String arguments fail the cast.
 */
package app.pinyin

import app.collections2.StringUtils2

import android.text.TextUtils

import java.text.Collator
import java.util.Comparator

import kotlin.math.abs
import kotlin.math.max

/**
 * 通用的中英混合排序：先按拼音比较，数字前的前缀相同时再按数字大小比较。
 */
internal class NumericAwareStringComparator(val collator: Collator?) : Comparator<Any?> {

  override fun compare(o1: Any?, o2: Any?): Int {
    val str1 = o1 as String?
    val str2 = o2 as String?
    val digitPattern = FieldComparator.DIGIT_PATTERN
    // The null check runs before the equality check, so even two equal strings throw when no
    // collator was given.
    val collator = this.collator!!
    // Covers identical content and the case where both arguments are null.
    if (str1 == str2) {
      return 0
    }
    if (str1.isNullOrEmpty() && str2.isNullOrEmpty()) {
      return 0
    }
    if (str1.isNullOrEmpty()) {
      return -1
    }
    if (str2.isNullOrEmpty()) {
      return 1
    }
    var left = PinyinUtil.toPinyin2(str1)
    var right = PinyinUtil.toPinyin2(str2)
    // Differing first letters, or a shared leading digit, go straight to collation of the pinyin
    // forms.
    if (left[0] != right[0] || (left[0] in '0'..'9')) {
      return collator.compare(left, right)
    }

    val match1 = digitPattern.matcher(left)
    var index1 = if (match1.find()) match1.start() else -1
    val match2 = digitPattern.matcher(right)
    var index2 = if (match2.find()) match2.start() else -1
    // The numeric pass needs a digit in both strings that is not the first character.
    if (index1 <= 0 || index2 <= 0) {
      return collator.compare(left, right)
    }
    val prefix1 = left.substring(0, index1)
    val prefix2 = right.substring(0, index2)
    if (!TextUtils.equals(prefix1, prefix2)) {
      return collator.compare(left, right)
    }
    try {
      val n1 = StringBuilder()
      // All digits are gathered, so "track2b10" gives "210", not just the first number.
      for (c in left) {
        if (Character.isDigit(c)) {
          n1.append(c)
        }
      }
      val n2 = StringBuilder()
      for (c in right) {
        if (Character.isDigit(c)) {
          n2.append(c)
        }
      }
      val resultStr1 = n1.toString()
      val resultStr2 = n2.toString()
      // 两边数字串补到同样长度后再比较
      val max = max(resultStr1.length, resultStr2.length)
      val leftStr = StringUtils2.padToLength(max, resultStr1)
      val rightStr = StringUtils2.padToLength(max, resultStr2)
      val comparevalue = collator.compare(leftStr, rightStr)
      if (comparevalue == 0) {
        if (resultStr1.length != resultStr2.length) {
          // Equal padded digits with different raw lengths order by length alone: lengths 2 and 4
          // give -2 / 2 = -1.
          return (resultStr1.length - resultStr2.length) / abs(resultStr1.length - resultStr2.length)
        }
        return collator.compare(left, right)
      }
      return comparevalue
    } catch(e: Exception) {
      e.printStackTrace()
      // Failures are logged, and the two strings are then treated as equal.
      return 0
    }
  }

}
