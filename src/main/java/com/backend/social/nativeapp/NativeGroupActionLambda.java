/*
 * One NullaryFunction class serves three click actions, picked by the stage each constructor sets.
 * Stages 0 and 1 set a MutableState to true and launch a LastFmLookupAction coroutine in the
 * captured scope, stage 0 with an empty query and stage 1 with the text in inputState, while stage
 * 2 hands everything to LoadOlderHistoryItem.loadOlderHistory. invoke returns Unit at once and
 * never waits for launched work. dataState and token change type with the stage, and invoke casts
 * them to match.
 */
package com.backend.social.nativeapp;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;

public final class NativeGroupActionLambda implements NullaryFunction {
    /**
     * Set only by the constructors to 0, 1 or 2; the switch sends any value other than 0 and 1 to
     * the history path.
     */
    public final int stage;
    public final CoroutineScope scope;
    public final MutableState inputState;
    public final MutableState loadingState;
    public final BackendClient apiClient;
    public final MutableState errorState;
    /**
     * This is a MutableState in stages 0 and 1 and a SnapshotStateList in stage 2, and invoke casts it to
     * match.
     */
    public final Object dataState;
    /**
     * A String in stages 0 and 1 and a UnaryFunction in stage 2; a mismatch surfaces as a
     * ClassCastException in invoke.
     */
    public final Object token;
    public final String groupName;
    public final String groupId;

    // Stage 0: launches LastFmLookupAction with an empty query
    public NativeGroupActionLambda(CoroutineScope scope, MutableState inputState, BackendClient apiClient, MutableState loadingState, MutableState errorState, MutableState dataState, String groupName, String groupId, String token) {
        // The three constructors differ only in parameter types and order, so the overload Java
        // picks, and with it the stage, follows entirely from the argument types at the call site.
        this.stage = 0;
        this.scope = scope;
        this.inputState = inputState;
        this.apiClient = apiClient;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.dataState = dataState;
        this.groupName = groupName;
        this.groupId = groupId;
        this.token = token;
    }

    // Stage 1: launches LastFmLookupAction with the entered text unless it is blank
    public NativeGroupActionLambda(MutableState inputState, CoroutineScope scope, MutableState loadingState, BackendClient apiClient, MutableState errorState, MutableState dataState, String groupName, String groupId, String token) {
        this.stage = 1;
        this.inputState = inputState;
        this.scope = scope;
        this.loadingState = loadingState;
        this.apiClient = apiClient;
        this.errorState = errorState;
        this.dataState = dataState;
        this.groupName = groupName;
        this.groupId = groupId;
        this.token = token;
    }

    // Stage 2: delegates to loadOlderHistory
    public NativeGroupActionLambda(CoroutineScope scope, MutableState inputState, MutableState loadingState, BackendClient apiClient, String groupName, MutableState errorState, SnapshotStateList dataState, UnaryFunction token, String groupId) {
        // Stage 2 alone supplies a SnapshotStateList for dataState and a UnaryFunction for token,
        // the shapes the default branch casts to.
        this.stage = 2;
        this.scope = scope;
        this.inputState = inputState;
        this.loadingState = loadingState;
        this.apiClient = apiClient;
        this.groupName = groupName;
        this.errorState = errorState;
        this.dataState = dataState;
        this.token = token;
        this.groupId = groupId;
    }

    @Override
    public Object invoke() {
        switch (stage) {
            case 0: {
                CoroutineScope scope = this.scope;
                MutableState inputState = this.inputState;
                BackendClient apiClient = this.apiClient;
                MutableState loadingState = this.loadingState;
                // The flag is set before launch is called, so it is already true by the time the
                // coroutine body can run.
                inputState.setValue(true);
                // launch schedules the action with CoroutineStart.DEFAULT in the scope's own
                // context, since EmptyCoroutineContext adds nothing, and returns without waiting.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LastFmLookupAction(apiClient, "", loadingState, this.errorState, (MutableState) this.dataState, groupName, groupId, (String) this.token, inputState, null));
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState inputState = this.inputState;
                // A blank query, empty or only whitespace such as "   ", returns early: no loading
                // flag is set and no request is launched.
                if (StringsKt.isBlank((String) inputState.getValue())) {
                    return Unit.INSTANCE;
                }
                // The text is sent untrimmed, so "  rock " is queried with its spaces.
                String query = (String) inputState.getValue();
                CoroutineScope scope = this.scope;
                MutableState loadingState = this.loadingState;
                BackendClient apiClient = this.apiClient;
                MutableState errorState = this.errorState;
                // Unlike stage 0, this stage sets loadingState rather than inputState to true
                // before launching.
                loadingState.setValue(true);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LastFmLookupAction(apiClient, query, errorState, inputState, (MutableState) this.dataState, groupName, groupId, (String) this.token, loadingState, null));
                return Unit.INSTANCE;
            }
            default: {
                MutableState errorState = this.errorState;
                // This cast throws ClassCastException unless the stage 2 constructor supplied a
                // SnapshotStateList.
                SnapshotStateList dataState = (SnapshotStateList) this.dataState;
                CoroutineScope scope = this.scope;
                MutableState inputState = this.inputState;
                MutableState loadingState = this.loadingState;
                BackendClient apiClient = this.apiClient;
                // The history load is delegated entirely; invoke returns Unit right after the
                // call.
                LoadOlderHistoryItem.loadOlderHistory(scope, inputState, loadingState, apiClient, groupName, errorState, dataState, (UnaryFunction) this.token, groupId);
                return Unit.INSTANCE;
            }
        }

    }
}
