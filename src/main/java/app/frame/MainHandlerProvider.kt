/*
 * Builds Handlers on a given Looper, asynchronous when asked, and exposes a main-thread coroutine
 * dispatcher. The dispatcher is made from an async main-looper handler when the object is first
 * used, and any exception thrown while building it leaves it null.
 */
package app.frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerProvider {
    // Dispatcher backed by an async handler on the main looper; null when it cannot be created.
    @JvmField
    val mainDispatcher: HandlerDispatcher? =
        runCatching { createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher() }
            .getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * On API 28 and later the public static createAsync is called through reflection and its
     * result is cast to Handler. Reflection errors there, and any error other than a missing
     * constructor below 28, reach the caller.
     */
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                val invoke: Any = method.invoke(null, looper)
                invoke as Handler
            } else {
                // Before API 28 the async constructor is hidden, so it is looked up reflectively.
                val constructor: Constructor<Handler> =
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                    } catch (e: NoSuchMethodException) {
                        // This return leaves createHandler at once, so the caller gets an ordinary
                        // Handler that is not async.
                        return Handler(looper)
                    }
                constructor.newInstance(looper, null, true)
            }
        } else {
            Handler(looper)
        }
    }

}
