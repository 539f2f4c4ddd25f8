package app.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.backend.social.nativeapp.NativeColors
import com.backend.social.nativeapp.Translations
import com.backend.social.nativeapp.TypingSendAction
import com.backend.social.nativeapp.TypingTracker

/**
 * Trois points animés (indicateur de saisie) : chaque point oscille
 * verticalement et en opacité, décalé de 170 ms par rapport au précédent.
 */
@Composable
fun TypingDots() {
  val transition = rememberInfiniteTransition(label = "typing")
  Row(
    modifier =
      Modifier
        .clip(RoundedCornerShape(12.dp))
        .background(NativeColors.bubbleBackground, RectangleShape)
        .padding(horizontal = 9.dp, vertical = 7.dp),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Start offsets are 0, 170 and 340 ms against a 520 ms reversing tween, so the dots peak one
    // after another.
    repeat(3) { i ->
      val dy by
        transition.animateFloat(
          initialValue = 0f,
          targetValue = 1f,
          animationSpec =
            infiniteRepeatable(
              animation = tween(520),
              repeatMode = RepeatMode.Reverse,
              initialStartOffset = StartOffset(i * 170),
            ),
          label = "typing-dot-$i",
        )
      // As dy goes from 0 to 1, the dot rises from 0 to 3 dp and its alpha goes from 0.4 to 1.0.
      Box(
        modifier =
          Modifier
            .offset(y = (dy * -3).dp)
            .size(6.dp)
            .alpha(dy * 0.6f + 0.4f)
            .clip(CircleShape)
            .background(NativeColors.accent, RectangleShape),
      )
    }
  }
}

/**
 * Ligne compacte "en train d'écrire" au-dessus du champ de saisie.
 *
 * Affiche :
 * - les autres utilisateurs en train d'écrire d'après le TypingTracker ;
 * - sinon l'état de saisie local, mis à jour quand le brouillon change.
 */
@Composable
fun TypingIndicator(
  tracker: TypingTracker,
  selfDraft: String,
  currentUsername: String,
) {
  // Saisie locale : réévaluée à chaque changement du brouillon.
  var localTyping by remember { mutableStateOf(false) }
  // Keyed on selfDraft, so this runs again on every draft change. A draft of only whitespace
  // counts as not typing.
  LaunchedEffect(selfDraft) { localTyping = selfDraft.isNotBlank() }

  // Noms des autres utilisateurs en train d'écrire, triés, sans l'utilisateur courant.
  val typingUsers =
    tracker.active.keys
      .sortedWith { a, b -> a.compareTo(b, ignoreCase = true) }
      .filter { !it.equals(currentUsername, ignoreCase = true) }

  val text: String? =
    when {
      // Other users take priority. The local state is shown only when nobody else is typing.
      typingUsers.isNotEmpty() -> {
        val names =
          if (typingUsers.size > 3) {
            // Only the first three names in case-insensitive order are listed. For example, five
            // users give "a, b, c…".
            typingUsers.take(3).joinToString(", ") + "…"
          } else {
            typingUsers.joinToString(", ")
          }
        Translations.translateWithFallback("user_is_typing", "{name} est en train d'écrire...").replace("{name}", names)
      }
      localTyping ->
        Translations.translateWithFallback("you_are_typing", "Vous écrivez...")
      else -> null
    }

  AnimatedVisibility(
    visible = text != null,
    enter = fadeIn() + expandVertically(),
    exit = fadeOut() + shrinkVertically(),
  ) {
    // text is nullable, so the label is drawn only when there is something to show.
    text?.let { TypingTextLabel(it) }
  }
}

/**
 * Conserve une [TypingSendAction] liée à la portée coroutine de la composition,
 * recréée quand [socketKey] change.
 */
@Composable
fun rememberSendAction(
  socketKey: Any?,
  send: (String) -> Unit,
): TypingSendAction {
  val scope = rememberCoroutineScope()
  // The scope belongs to the composition and is cancelled when this composable leaves it. A new
  // socketKey gives a new action on the same scope.
  return remember(socketKey) { TypingSendAction(scope, send) }
}

/**
 * Conserve un [TypingTracker] entre recompositions, recréé quand une des clés change.
 */
@Composable
fun rememberTypingTracker(vararg keys: Any?): TypingTracker {
  val tracker = remember(*keys) { TypingTracker() }
  // The expiry loop runs as long as this tracker instance is remembered. When the keys change, the
  // old loop is cancelled and a new one starts for the new tracker.
  LaunchedEffect(tracker) { tracker.runExpiry() }
  return tracker
}
