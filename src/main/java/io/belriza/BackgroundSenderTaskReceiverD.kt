/*
 * Bridges a Promise to a suspended Boolean coroutine: success resumes it with true, and rejection
 * resumes it with false, dropping the exception.
 */
package io.belriza

import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BackgroundSenderTaskReceiverD(private val continuation: Continuation<Boolean>) : Promise {
    override fun resolve(value: Any?) {
        // A non-null value that is not a JSONObject throws ClassCastException here.
        resolveJson(value as JSONObject?)
    }

    override fun reject(exception: Throwable) {
        continuation.resume(false)
    }

    @Suppress("UNUSED_PARAMETER")
    fun resolveJson(value: JSONObject?) {
        continuation.resume(true)
    }
}
