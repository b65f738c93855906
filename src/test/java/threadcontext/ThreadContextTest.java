/*
 * Exercises updateState and restoreState on contexts holding zero, one and two ThreadLocal
 * elements. Known old values are set first. Each pass checks that updateState puts the context's
 * values on this thread, and that restoreState with the returned state puts the old values back.
 */
package threadcontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;

public class ThreadContextTest {
    private static final ThreadLocal<String> first = new ThreadLocal<>();
    private static final ThreadLocal<String> second = new ThreadLocal<>();

    @Test
    public void updateSetsTheElementsAndRestorePutsTheOldValuesBack() {
        first.set("old first");
        second.set("old second");
        CoroutineContext none = EmptyCoroutineContext.INSTANCE;
        // A context with no thread elements gives back the shared NO_THREAD_ELEMENTS marker, not a
        // saved state.
        Object state = ThreadContextKt.updateState(none, null);
        assertSame(ThreadContextKt.NO_THREAD_ELEMENTS, state);
        ThreadContextKt.restoreState(none, state);

        CoroutineContext one = ThreadContextElementKt.asContextElement(first, "new first");
        state = ThreadContextKt.updateState(one, null);
        assertEquals("new first", first.get());
        ThreadContextKt.restoreState(one, state);
        assertEquals("old first", first.get());

        CoroutineContext two = one.plus(ThreadContextElementKt.asContextElement(second, "new second"));
        // Two elements means the saved state must hold both old values, and restoring must give
        // each ThreadLocal its own.
        assertEquals(2, ThreadContextKt.countThreadElements(two));
        state = ThreadContextKt.updateState(two, null);
        assertEquals("new first", first.get());
        assertEquals("new second", second.get());
        ThreadContextKt.restoreState(two, state);
        assertEquals("old first", first.get());
        assertEquals("old second", second.get());
    }
}
