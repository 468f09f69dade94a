/*
 * A callback with no arguments and no result, writable as a lambda.
 */
package lambdas

fun interface NoArgCallback {
    fun invoke()
}
