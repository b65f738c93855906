/*
 * Installs and undoes the ThreadContextElements of a coroutine context around running code:
 * updateState applies each element and returns the saved state, which must later go to
 * restoreState with the same context.
 */
package threadcontext

import app.delegate.Symbol
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

fun restoreState(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadContextState) {
        // Restore in reverse order of the updates
        for (i in oldState.elements.size - 1 downTo 0) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
        return
    }
    (context.fold<ThreadContextElement<*>?>(null) { found, element ->
        if (found != null) return@fold found
        element as? ThreadContextElement<*>
    } as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
}

/**
 * Folds from 0: the first element found replaces the count, and later ones turn it into 2, 3 and
 * so on, so one element yields the element itself and three yield 3.
 */
fun countThreadElements(context: CoroutineContext): Any {
    return context.fold<Any?>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            val count = count as? Int ?: 1
            if (count == 0) element else count + 1
        } else {
            count
        }
    }!!
}

fun updateState(context: CoroutineContext, oldState: Any?): Any? {
    val countOrElement = oldState ?: countThreadElements(context)
    return when {
        // Zero elements skip all work, and restoreState returns at once on this marker.
        countOrElement === 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> context.fold(ThreadContextState(context, countOrElement)) { state, element ->
            if (element is ThreadContextElement<*>) {
                val threadElement = element as ThreadContextElement<Any?>
                val index = state.index
                state.values[index] = threadElement.updateThreadContext(state.context)
                state.index = index + 1
                state.elements[index] = threadElement
            }
            state
        }

        else -> (countOrElement as ThreadContextElement<*>).updateThreadContext(context)
    }
}
