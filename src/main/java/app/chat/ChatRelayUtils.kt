package app.chat

import java.net.URI
import okhttp3.Response

/**
 * Délai de reconnexion progressif selon le numéro de tentative, plafonné à 30 s.
 */
fun chatBackoffDelayMs(attempt: Int): Long =
  longArrayOf(1_000L, 2_000L, 4_000L, 8_000L, 15_000L, 30_000L).getOrElse(attempt.coerceAtLeast(0)) {
    // Attempts past the last entry stay at 30 s, and negative ones count as 0 (1 s). For example,
    // attempt 3 gives 8 s and attempt 9 gives 30 s.
    30_000L
  }

/**
 * Normalise une URL serveur potentielle vers l'origine HTTP(S) relayée par le chat.
 */
fun normalizeChatServerUrl(baseUrl: String): String {
  val raw = URI(baseUrl.trim())
  // ws and wss map to http and https, so a socket URL and an HTTP URL give the same origin. A
  // missing or other scheme throws.
  val scheme =
    when (raw.scheme?.lowercase()) {
      "http", "ws" -> "http"
      "https", "wss" -> "https"
      else -> throw IllegalArgumentException("URL du serveur invalide")
    }
  val authority = raw.rawAuthority?.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("Hôte du serveur manquant")
  return "$scheme://$authority"
}

/**
 * Construit le texte d'erreur affiché quand un envoi échoue.
 *
 * Conditions :
 * - status=401 : message spécifique session expirée.
 * - status=403 : message fixe d'accès refusé.
 * - status=404 : relais du chat introuvable.
 * - status=503 : message spécifique disponibilité + délai Retry-After s'il est compris entre 1 et 120 s.
 * - status=502/504 : relais qui ne répond pas.
 * - sinon : erreur brute si non vide, sinon message générique.
 */
fun chatErrorMessage(rawError: String?, chatError: Response?): String {
  return when (chatError?.code) {
    401 ->
      "Ta session a expiré. Reconnecte-toi pour utiliser le chat."
    403 ->
      "L'accès au chat a été refusé. Vérifie ta session puis réessaie."
    404 ->
      "Le relais du chat est introuvable (404). Réessaie plus tard."
    503 -> {
      // An absent or non-numeric Retry-After, or one outside 1..120 s, falls back to the vague
      // hint.
      val retryAfter = chatError?.header("Retry-After")?.toLongOrNull()?.takeIf { it in 1L..120L }
      val retryHint =
        when {
          retryAfter == 1L -> " Réessaie dans 1 seconde."
          retryAfter != null -> " Réessaie dans $retryAfter secondes."
          else -> " Réessaie dans quelques instants."
        }
      "Le service de chat est temporairement indisponible (503). Ton message n'a pas été envoyé.$retryHint"
    }
    502, 504 ->
      "Le relais du chat ne répond pas pour le moment. Réessaie dans quelques instants."
    else ->
      rawError?.takeIf { it.isNotBlank() } ?: "Connexion interrompue"
  }
}
