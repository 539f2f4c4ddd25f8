/*
 * One-argument function whose behaviour depends on kind. Kind 0 tests whether a TimedItem is more
 * than 1500 behind the captured time. Any other kind passes t3.g_2.b and the captured time to the
 * d method of the given D1.b_2 object.
 */
package com.backend.social.nativeapp;

import kotlin.jvm.functions.Function1;

public final class TimestampFilterLambda implements Function1 {
    public final int kind;
    public final long time;

    public TimestampFilterLambda(long j, int i) {
        this.kind = i;
        this.time = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                long timestamp = ((TimedItem) obj).timestamp;
                // Returns a boxed Boolean. For example, time 10000 and timestamp 8000 differ by
                // 2000, which gives true, while a timestamp of 8500 differs by exactly 1500 and
                // gives false.
                return time - timestamp > 1500L;
            }
            default: {
                D1.b_2 preferences = (D1.b_2) obj;
                Long value = time;
                preferences.d(t3.g_2.b, value);
                return null;
            }
        }
    }
}
