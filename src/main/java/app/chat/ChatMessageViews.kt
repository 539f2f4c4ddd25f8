@file:JvmName("ChatMessageViews")

package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.TranslationHelper
import com.backend.social.nativeapp.Translations
import com.backend.social.nativeapp.toggle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

// ── Barre de traduction locale ────────────────────────────────────────────

/**
 * Barre de traduction locale : affichage de la traduction avec l'en-tête
 * "Langue d'origine" et un lien pour basculer entre l'original et la traduction.
 */
@Composable
fun TranslationBar(messageId: String) {
  // With no binding for this message, nothing is drawn, not even the separator.
  val binding = TranslationHelper.bindings[messageId] ?: return
  val locale = Translations.LanguageLocal.current

  Column(Modifier.fillMaxWidth().padding(top = 6.dp)) {
    // Séparateur fin au-dessus de la barre.
    Box(
      Modifier.fillMaxWidth()
        .height(1.dp)
        .background(Color.White.copy(alpha = 0.08f), RectangleShape),
    )
    // While loading, only this label is shown, with no translation and no toggle row.
    if (binding.loading) {
      MaterialText(
        text = Translations.translateWithFallback("translate_loading", "Traduction…"),
        color = NativeColors.textSecondary,
        fontSize = 12.sp,
        modifier = Modifier.padding(top = 6.dp),
      )
    } else {
      // Traduction, masquée quand l'original est affiché.
      if (!binding.showOriginal) {
        MaterialText(
          text = binding.text,
          color = NativeColors.textPrimary,
          fontSize = 14.sp,
          lineHeight = 19.sp,
          modifier = Modifier.padding(top = 6.dp),
        )
      }

      // Rangée en bas de la barre de traduction.
      Row(
        Modifier.fillMaxWidth().padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Header localisé : "Langue d'origine : <Nom de la langue>"
        val langName = languageDisplayName(binding.source, locale)
        // weight(1f) gives the header the remaining width, so the toggle label keeps its natural
        // size at the end of the row.
        MaterialText(
          text = Translations.translateWithFallback("translate_from", "Langue d’origine : {lang}")
            .replace("{lang}", langName),
          color = NativeColors.textSecondary,
          fontSize = 11.sp,
          modifier = Modifier.weight(1f),
        )

        // Switch : "Voir la traduction" quand l'original est affiché, sinon "Voir l'original"
        val switchLabel =
          if (binding.showOriginal) {
            Translations.translateWithFallback("translate_show_translation", "Voir la traduction")
          } else {
            Translations.translateWithFallback("translate_show_original", "Voir l’original")
          }
        MaterialText(
          text = switchLabel,
          color = NativeColors.accent,
          fontSize = 11.sp,
          fontWeight = FontWeight.SemiBold,
          modifier =
            Modifier.clickable {
              // The entry is read again from the map at click time rather than taken from the
              // binding captured at composition. If the entry was removed in between, the click
              // does nothing.
              TranslationHelper.bindings[messageId]?.let { b ->
                TranslationHelper.bindings[messageId] = b.toggle()
              }
            },
        )
      }
    }
  }
}

// ── Dialogue d'état du lecteur local ──────────────────────────────────────

/**
 * Dialogue d'état du lecteur local : liste ses langues sous forme lisible.
 * Masqué si aucun statut n'est disponible.
 */
@Composable
fun ReaderStatusBar() {
  // The dialog exists only while readerStatus holds a value. Dismissing passes back the exact
  // status that was displayed.
  val status = TranslationHelper.readerStatus.value ?: return
  val locale = Translations.LanguageLocal.current
  // Each code is named in the current UI language. Codes without a known name appear as the raw
  // code.
  val languages = status.languages.joinToString(", ") { languageDisplayName(it, locale) }

  AlertDialog(
    onDismissRequest = { TranslationHelper.dismissReaderStatus(status) },
    confirmButton = { ReaderStatusConfirmButton(status) },
    dismissButton = { ReaderStatusDismissButton(status) },
    icon = { ReaderStatusIcon() },
    title = { MaterialText(languages) },
    containerColor = NativeColors.dialogBackground,
  )
}

// ── Extension coroutine sur Task ──────────────────────────────────────────

/** Attente non bloquante du résultat d'une [Task] ; une annulation donne null. */
suspend fun Task<String>.awaitResult(): String? =
  suspendCancellableCoroutine { cont ->
    addOnSuccessListener(TaskExecutors.MAIN_THREAD) { cont.resume(it) }
    // The task's exception is rethrown at the suspension point of the caller.
    addOnFailureListener(TaskExecutors.MAIN_THREAD) { cont.resumeWithException(it) }
    // Cancelling the Task resumes with null instead of throwing, so callers must handle null.
    addOnCanceledListener(TaskExecutors.MAIN_THREAD) { cont.resume(null) }
  }

// ── Utilitaire de rendu ───────────────────────────────────────────────────

/** Résout le nom lisible d'un code langue ISO dans [inLanguage]. Retourne [code] si le nom est vide. */
fun languageDisplayName(code: String, inLanguage: String): String {
  // For example, code "fr" shown in "en" gives "French". An unknown tag gives a blank name, so the
  // code itself is returned.
  val name = Locale.forLanguageTag(code).getDisplayLanguage(Locale.forLanguageTag(inLanguage))
  return name.takeIf { it.isNotBlank() } ?: code
}
