package com.backend.social.nativeapp;

import kotlin.jvm.functions.Function1;
import java.util.function.Function;
import kotlinx.coroutines.sync.Mutex;

/**
 * Bridges a Function1 to java.util.function.Function. The wrapped function must be a
 * NativeChatLambda, or apply throws ClassCastException.
 */
public final class FunctionAdapter implements Function {
    public final int mode;
    public final Function1 function;

    public FunctionAdapter(Function1 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 also casts the result to Mutex. Other modes return it unchecked.
                return (Mutex) ((NativeChatLambda) this.function).invoke(obj);
            default:
                return ((NativeChatLambda) this.function).invoke(obj);
        }
    }
}
