package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.backend.social.nativeapp.LanguageSelection
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.SettingsComposables
import com.backend.social.nativeapp.TranslationHelper

/** "Télécharger" in the model download dialog: the waiting translation goes on with the download. */
@Composable
fun ReaderStatusConfirmButton(status: LanguageSelection) {
  TextButton(onClick = { TranslationHelper.dismissReaderStatus(status, confirmed = true) }) {
    SettingsComposables.downloadConfirmButton(this)
  }
}

/** "Annuler" in the model download dialog: the waiting translation is dropped. */
@Composable
fun ReaderStatusDismissButton(status: LanguageSelection) {
  TextButton(onClick = { TranslationHelper.dismissReaderStatus(status) }) {
    SettingsComposables.defaultCancelButton(this)
  }
}

/** The model download dialog's icon. */
@Composable
fun ReaderStatusIcon() {
  Icon(Icons.Filled.Translate, contentDescription = null, tint = NativeColors.accent)
}
