/*
 * values[i] and elements[i] belong together, and index counts the slots filled so far, starting at
 * 0.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/** The old values of n ThreadContextElements, in the order updateState set them. */
class ThreadContextState(val context: CoroutineContext, n: Int) {
    val values = arrayOfNulls<Any?>(n)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    var index = 0
}
