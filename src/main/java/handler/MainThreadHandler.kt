/*
 * Creates Handlers bound to a given looper, asynchronous when requested so their messages skip
 * synchronization barriers; with async false a plain Handler is returned. init attempts one async
 * main-looper handler wrapped in HandlerWrapper, discarding any failure.
 */
package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        runCatching {
            HandlerWrapper(createHandler(Looper.getMainLooper(), true), null, false)
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return when {
            !async -> {
                Handler(looper)
            }

            // From API 28, the public static Handler.createAsync is invoked through reflection
            // with the looper.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            }

            else -> {
                // Earlier releases try the hidden (Looper, Callback, boolean) constructor with no
                // callback and async set to true.
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async constructor.
                    Handler(
                        /* looper = */ looper
                    );
                }
            }
        }
    }
}
