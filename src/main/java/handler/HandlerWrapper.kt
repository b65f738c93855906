/*
 * Bundles a Handler with a nullable name and the invokeImmediately flag.
 */
package handler

import android.os.Handler

class HandlerWrapper(val handler: Handler, val name: String?, val invokeImmediately: Boolean)
