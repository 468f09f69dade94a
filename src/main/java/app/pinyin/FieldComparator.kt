/*
 * Sorts objects by the value of one field named at construction, found by reflection, and
 * multiplies each result by sign, so a negative sign reverses the order. Field lookup waits until
 * the first read through a lazy DispatchFunction of kind 0, and read values are memoized in an
 * LruCache keyed by the object itself. compare reads both values and hands them to compareValues.
 * That method puts nulls and empty strings first, orders numbers numerically, and orders other
 * text by its pinyin form, comparing the digits numerically when both strings share the same
 * prefix before their first digit.
 */
package app.pinyin

import app.collections2.StringUtils2

import android.text.TextUtils
import android.util.LruCache

import java.lang.reflect.Field
import java.text.Collator
import java.util.Comparator
import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.abs
import kotlin.math.max

/**
 * 反射式的"英-中"混合排序：按指定字段的值比较，结果乘以 [sign]。
 */
internal class FieldComparator<T>(val fieldType: Class<T>, val name: String, val sign: Int) :
  Comparator<T> {

  /**
   * The locale is fixed when the comparator is constructed, so a later change to the default
   * locale does not affect an existing instance.
   */
  val collator = Collator.getInstance(Locale.getDefault())

  val lazyField = lazy(DispatchFunction(this, 0))

  /**
   * Keys use the elements' equals and hashCode, so equal objects share one cached value. Beyond
   * 200 entries, the least recently used entry is evicted and reread on its next access.
   */
  val valueCache = LruCache<T, Any>(200)

  val digitPattern = Pattern.compile("[0-9]")

  /**
   * 读字段值（反射 + LruCache 复用）。
   */
  fun readFieldValue(o: T): Any? {
    // LruCache rejects null values, so a null field is cached as an empty string and sorts with
    // the empty strings.
    if (valueCache.get(o) == null) {
      val value = (lazyField.value as Field).get(o)
      valueCache.put(o, value ?: "")
    }
    return valueCache.get(o)
  }

  override fun compare(o1: T, o2: T): Int {
    val s1 = readFieldValue(o1)
    val s2 = readFieldValue(o2)
    return compareValues(s1, s2)*sign
  }

  /**
   * 值比较（与 [readFieldValue] 配对，仅由 [compare] 调用）。
   */
  private fun compareValues(s1: Any?, s2: Any?): Int {
    if (s1 == null && s2 == null) {
      return 0
    }
    if (s1 == null && s2 != null) {
      return -1
    }
    if (s1 != null && s2 == null) {
      return 1
    }

    // Mixed numeric types compare by double value, so an Int 2 sorts before a Long 10.
    if (s1 is Number && s2 is Number) {
      return s1.toDouble().compareTo(s2.toDouble())
    }

    val st1 = s1.toString()
    val st2 = s2.toString()

    if ((TextUtils.equals(st1, st2)) || (TextUtils.isEmpty(st1) && TextUtils.isEmpty(st2))) {
      return 0
    } else if (TextUtils.isEmpty(st1) && !TextUtils.isEmpty(st2)) {
      return -1
    } else if (!TextUtils.isEmpty(st1) && TextUtils.isEmpty(st2)) {
      return 1
    }

    var pin1 = PinyinUtil.toPinyin2(st1)
    var pin2 = PinyinUtil.toPinyin2(st2)

    // If the first letters differ, or both begin with the same digit, plain collation decides and
    // the numeric pass is skipped.
    if (pin1[0] != pin2[0] || (pin1[0] in '0'..'9')) {
      return collator.compare(pin1, pin2)
    }

    val match1 = digitPattern.matcher(pin1)
    var index1 = if (match1.find()) match1.start() else -1
    val match2 = digitPattern.matcher(pin2)
    var index2 = if (match2.find()) match2.start() else -1

    // An index of -1 means the string has no digit, and 0 means it starts with one; either case
    // uses plain collation.
    if (index1 <= 0 || index2 <= 0) {
      return collator.compare(pin1, pin2)
    } else {
      val prefix1 = pin1.substring(0, index1)
      val prefix2 = pin2.substring(0, index2)
      if (!TextUtils.equals(prefix1, prefix2)) {
        return collator.compare(pin1, pin2)
      } else {
        try {
          val n1 = StringBuilder()
          // Collects every digit in the string, not only the first run, so "ab1c23" yields "123".
          for (c in pin1) {
            if (Character.isDigit(c)) {
              n1.append(c)
            }
          }
          val n2 = StringBuilder()
          for (c in pin2) {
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
              // Returns the sign of the length difference: lengths 3 and 1 give (3 - 1) / 2 = 1.
              return (resultStr1.length - resultStr2.length) / abs(resultStr1.length - resultStr2.length)
            }
            return collator.compare(pin1, pin2)
          }
          return comparevalue
        } catch(e: Exception) {
          e.printStackTrace()
          // Any failure in the numeric pass makes the two values compare as equal.
          return 0
        }
      }
    }
  }

  companion object {
    /**
     * 匹配单个数字的 pattern。
     */
    @JvmField
    val DIGIT_PATTERN: Pattern = Pattern.compile("[0-9]")
  }
}
