/*
 * Turns Promise callbacks into a Boolean coroutine result: any resolved value, even null, gives
 * true, and rejection gives false.
 */
package io.belriza

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BackgroundSenderTaskReceiverE(private val continuation: Continuation<Boolean>) : Promise {
    override fun resolve(value: Any?) {
        continuation.resume(true)
    }

    override fun reject(exception: Throwable) {
        continuation.resume(false)
    }
}
