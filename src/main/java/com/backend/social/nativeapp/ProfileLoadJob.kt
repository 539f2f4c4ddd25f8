/*
 * Turns the state read by LogoutFieldsProvider over seven Compose states into a flow, and calls
 * onDone on each emission. run keeps suspending for as long as the collection lasts.
 */
package com.backend.social.nativeapp

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

// Rôle : Observe les états via snapshotFlow et appelle onDone à chaque émission.
class ProfileLoadJob(
    private val itemsState: MutableState<Any?>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val selectedState: MutableState<Any?>,
    private val sortState: MutableState<Any?>,
    private val filterState: MutableState<Any?>,
    private val pageState: MutableState<Any?>,
    private val onDone: () -> Unit,
) {
    suspend fun run() {
        // snapshotFlow emits the first result when collection starts. After that it emits only
        // when a new result is unequal to the last one, so onDone also runs once at start.
        snapshotFlow(
            LogoutFieldsProvider(
                itemsState,
                loadingState,
                errorState,
                selectedState,
                sortState,
                filterState,
                pageState,
                0,
            ),
        ).collect {
            onDone()
        }
    }
}
