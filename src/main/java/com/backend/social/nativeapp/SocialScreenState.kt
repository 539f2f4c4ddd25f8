/*
 * Supplies grid content and profile image update callbacks for the social screen. The grid builder
 * emits one card per item and passes each card the same handler, preferences and shared state. The
 * two update actions each mark the profile section pending and then launch an upload task in the
 * given scope.
 */
package com.backend.social.nativeapp

import androidx.compose.material3.SnackbarHostState
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Grid content: one cell per entry of the list.
class SocialScreenState(
    private val items: ArrayList<GridItem>,
    private val handler: GridItemHandler,
    private val preferences: SharedPreferences,
    private val onSelect: (String) -> Unit,
    private val openedState: MutableState<String?>,
    private val errorState: MutableState<String?>
) : (LazyGridScope) -> Unit {

  override fun invoke(scope: LazyGridScope) {
    // Items are keyed by id, so ids must be unique in the list: Compose lazy grids reject
    // duplicate keys, and the keys let a card keep its state when items move.
    scope.items(items, key = { it.id }) { item ->
      GridItemCard(item, handler, preferences, onSelect, openedState, errorState)
    }
  }
}

class ProfilePhotoUpdateAction(
    private val scope: CoroutineScope,
    private val statusState: MutableState<*>,
    private val client: BackendClient,
    private val snackbar: SnackbarHostState,
    private val userId: String,
    private val profileState: MutableState<*>
) : (String) -> Unit {

  override fun invoke(image: String) {
    // Photo and banner both report under the "profile" section key, so starting one replaces the
    // status shown for the other.
    setSectionStatus(statusState, "profile", OperationStatus.Pending, "Mise \u00e0 jour de la photo de profil\u2026")
    scope.launch(block = ProfilePhotoUploadTask(client, image, snackbar, userId, profileState, statusState))
  }
}

class ProfileBannerUpdateAction(
    private val scope: CoroutineScope,
    private val statusState: MutableState<*>,
    private val client: BackendClient,
    private val snackbar: SnackbarHostState,
    private val userId: String,
    private val profileState: MutableState<*>
) : (String) -> Unit {

  override fun invoke(image: String) {
    setSectionStatus(statusState, "profile", OperationStatus.Pending, "Mise \u00e0 jour de la banni\u00e8re\u2026")
    scope.launch(block = BannerUploadTask(client, image, snackbar, userId, profileState, statusState))
  }
}
