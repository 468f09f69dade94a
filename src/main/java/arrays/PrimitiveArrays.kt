/*
 * Holds shared empty arrays and binary searches over the first size elements of a sorted int or
 * long array. A search returns the matching index, or a negative value when the key is absent.
 */
package arrays

object PrimitiveArrays {
    val EMPTY_INTS: IntArray = IntArray(0)
    val EMPTY_LONGS: LongArray = LongArray(0)
    val EMPTY_OBJECTS: Array<Any?> = arrayOfNulls<Any?>(0)

    @JvmStatic
    fun binarySearchInt(size: Int, key: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1

        while (low <= high) {
            // The ushr 1 halves the sum as unsigned, so a low + high that overflows Int still
            // gives the correct midpoint.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < key -> low = mid + 1
                midVal > key -> high = mid - 1
                else -> return mid
            }
        }
        // Not found: bitwise complement of the insertion point
        return low.inv()
    }

    /**
     * Same search as binarySearchInt, except the array comes first; indices 0 until size must be
     * sorted ascending.
     */
    fun binarySearchLong(array: LongArray, size: Int, key: Long): Int {
        var low = 0
        var high = size - 1

        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < key -> low = mid + 1
                midVal > key -> high = mid - 1
                else -> return mid
            }
        }
        // Not found: bitwise complement of the insertion point
        return low.inv()
    }
}
