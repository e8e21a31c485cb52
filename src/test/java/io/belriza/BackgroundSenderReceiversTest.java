/*
 * Checks that the two background-sender receivers turn a resolve or a reject into the Boolean
 * resumed on a Kotlin continuation. Recorder stands in as the continuation and keeps whatever it
 * was resumed with.
 */
package io.belriza;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class BackgroundSenderReceiversTest {

    /**
     * result stays null until resumeWith is called, so a receiver that never resumes fails the
     * equality checks.
     */
    private static final class Recorder implements Continuation<Boolean> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            // The empty context is enough because nothing is dispatched; resumption happens on the
            // calling thread.
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            // On success Kotlin's inline Result passes the plain value, so the field can be
            // compared with Boolean.TRUE directly.
            this.result = result;
        }
    }

    @Test
    public void receiversResumeTrueOnResolveAndFalseOnReject() {
        Recorder resolved = new Recorder();
        new BackgroundSenderTaskReceiverD(resolved).resolve(new JSONObject());
        assertEquals(Boolean.TRUE, resolved.result);

        Recorder rejected = new Recorder();
        // A reject resumes normally with false instead of resuming with the exception.
        new BackgroundSenderTaskReceiverD(rejected).reject(new RuntimeException("offline"));
        assertEquals(Boolean.FALSE, rejected.result);

        Recorder resolvedE = new Recorder();
        new BackgroundSenderTaskReceiverE(resolvedE).resolve("ok");
        assertEquals(Boolean.TRUE, resolvedE.result);

        Recorder rejectedE = new Recorder();
        new BackgroundSenderTaskReceiverE(rejectedE).reject(new RuntimeException("offline"));
        assertEquals(Boolean.FALSE, rejectedE.result);
    }
}
