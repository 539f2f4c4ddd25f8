/*
 * Starts sending a chat message from a click. invoke launches a TimeoutApplier coroutine in the
 * captured scope and returns Unit at once. That coroutine receives the sending state, client,
 * message, index, callbacks, text and error state. Each invocation launches a separate coroutine,
 * so repeated clicks can start several sends.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SendMessageAction2 implements NullaryFunction {
    public final MutableState $sendingState;
    public final CoroutineScope $scope;
    public final BackendClient $viewModel;
    public final NativeChatMessage $message;
    public final int $index;
    public final kotlin.jvm.functions.Function1 $onResult;
    public final String $text;
    public final kotlin.jvm.functions.Function0 $onRetry;
    public final MutableState $errorState;

    /**
     * The scope comes first here, but TimeoutApplier receives the sending state first and never
     * the scope.
     */
    public SendMessageAction2(CoroutineScope coroutineContext, MutableState mutableState, BackendClient backendClient, NativeChatMessage nativeChatMessage, int i, kotlin.jvm.functions.Function1 unaryFunction, String str, kotlin.jvm.functions.Function0 nullaryFunction, MutableState mutableState2) {
        this.$scope = coroutineContext;
        this.$sendingState = mutableState;
        this.$viewModel = backendClient;
        this.$message = nativeChatMessage;
        this.$index = i;
        this.$onResult = unaryFunction;
        this.$text = str;
        this.$onRetry = nullaryFunction;
        this.$errorState = mutableState2;
    }

    @Override
    public final Object invoke() {
        BackendClient backendClient = this.$viewModel;
        MutableState mutableState = this.$errorState;
        // EmptyCoroutineContext adds nothing to the scope's context. CoroutineStart.DEFAULT
        // schedules the body at once. The trailing null is the TimeoutApplier's continuation
        // argument.
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimeoutApplier(this.$sendingState, backendClient, this.$message, this.$index, this.$onResult, this.$text, this.$onRetry, mutableState, null));
        return Unit.INSTANCE;
    }
}
