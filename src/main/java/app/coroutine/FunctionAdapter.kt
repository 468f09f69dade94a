/*
 * Acts as a one-argument function chosen by kind: 0 returns the element as a ThreadContextElement
 * or null, 1 returns the Component's runtime simple class name, and other kinds only check the
 * input is a String before returning a StringDecoder result.
 */
package app.coroutine

import com.google.firebase.components.Component
import kotlinx.coroutines.ThreadContextElement
import strings.StringDecoder
import kotlin.coroutines.CoroutineContext

class FunctionAdapter(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as CoroutineContext.Element as? ThreadContextElement<*>
            }
            1 -> {
                p1 as Component<*>
                p1.javaClass.simpleName
            }
            2 -> {p1 as String

                StringDecoder.decode("", "")
            }
            else -> {p1 as String

                StringDecoder.decode("", "")
            }
        }
    }
}
