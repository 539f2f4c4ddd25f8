/*
 * Translates interface text from a bundled JSON asset whose top-level objects are keyed by
 * language code, with French ("fr") as the source language. translate looks a key up in the
 * requested language, then French, then the caller's fallback. resolveText starts from French text
 * instead: it finds the key through a fixed table or an index of the asset's French values.
 * Failing that, it matches the text against regexes built from French templates containing
 * {placeholders}, and translates the captured values recursively. The asset, that index and the
 * template rules are loaded lazily on first use and cached in volatile fields; resolveText loads
 * the asset first, so the index is filled before it is read.
 */
package com.backend.social.nativeapp

import android.content.Context
import androidx.compose.runtime.Composable
import org.json.JSONObject

internal object LocalizedStrings {
    // French interface text mapped to its translation key.
    private val staticStrings = mapOf(
        "Connexion à Backend Social…" to "login_btn",
        "Date de naissance (AAAA-MM-JJ)" to "birth_date_placeholder",
        "Code de secours" to "backup_codes_title",
        "Vérification en deux étapes" to "security_2fa_title",
        "Code à 6 chiffres" to "two_fa_code_placeholder",
        "Chat général" to "pvm_general_chat_link",
        "Écrire un message…" to "pvm_input_placeholder",
        "Les messages du salon apparaîtront ici." to "chat_empty_desc",
        "modifié" to "edited_message_label",
        "J’ai compris" to "chat_rules_acknowledge",
        "En utilisant le Chat Général, tu acceptes ces règles. La modération tient compte du contexte et de la gravité." to "chat_rules_agreement",
        "Les suggestions sont envoyées dans le salon correspondant à la langue de ton compte. Tu peux en envoyer une toutes les 24 heures." to "suggestion_description",
        "Langue du compte" to "suggestion_language",
        "Ta suggestion" to "suggestion_content_label",
        "Partage une idée ou une amélioration…" to "suggestion_content_placeholder",
        "Vérification de la disponibilité…" to "suggestion_status_loading",
        "Choisis un nom puis ajoute jusqu’à 19 personnes." to "groups_create_desc",
        "Rechercher des membres…" to "groups_member_search_placeholder",
        "Rechercher un utilisateur" to "pvm_search_placeholder",
        "Supprimer le message" to "ctx_delete_msg",
        "Signaler" to "report_user_action",
        "MEMBRE BACKEND SOCIAL" to "profile_card_member",
        "JPG, PNG, WebP ou GIF animé · 5 Mo max" to "avatar_size_limit",
        "JPG, PNG ou WebP · 2 Mo max" to "profile_banner_hint",
        "COMPTE" to "account_settings_title",
        "AUTRES" to "general_settings_title",
        "Protège ton compte et garde le contrôle de tes connexions." to "security_center_desc",
        "Modifier le mot de passe" to "change_password_label",
        "Confirmer le nouveau mot de passe" to "confirm_password_placeholder",
        "Active la double authentification" to "security_2fa_title",
        "Code de vérification" to "two_fa_code_placeholder",
        "Conserve ces codes dans un endroit sûr. Chacun ne peut servir qu’une seule fois." to "backup_codes_desc",
        "Déconnecter cet appareil" to "disconnect_device_btn",
        "Enregistrement du salon…" to "mobile_saving",
        "Mise à jour de la photo de profil…" to "mobile_saving",
        "Mise à jour de la bannière…" to "mobile_saving",
        "Suppression de la bannière…" to "mobile_saving",
        "Enregistrement de la langue…" to "mobile_saving",
        "Enregistrement du profil…" to "mobile_saving",
        "Enregistrement du réglage…" to "mobile_saving",
        "Vérification et mise à jour du compte…" to "mobile_saving",
        "Salon public mis à jour." to "mobile_room_updated",
        "Photo de profil mise à jour." to "mobile_avatar_updated",
        "Bannière mise à jour." to "mobile_banner_updated",
        "Bannière supprimée." to "mobile_banner_removed",
        "Langue du compte mise à jour." to "mobile_language_updated",
        "Réglage de confidentialité mis à jour." to "privacy_saved",
        "Configuration 2FA préparée. Termine la validation pour l’activer." to "mobile_2fa_setup_ready",
        "Double authentification désactivée." to "mobile_2fa_disabled",
        "Mot de passe modifié ; les autres sessions ont été révoquées." to "mobile_password_updated_sessions",
        "Appareil déconnecté." to "notification_device_revoked_title"
    )

    /**
     * Null until the first loadTranslations; volatile so the unlocked fast-path read sees the root
     * published inside the synchronized block.
     */
    @Volatile
    private var cachedTranslations: JSONObject? = null

    // French text (raw and normalized) to translation key, filled when the translations are loaded.
    @Volatile
    private var normalizedKeyIndex: Map<String, String> = emptyMap()

    /**
     * Built without locking, so concurrent first calls may each build the same list; the last
     * write is kept.
     */
    @Volatile
    private var placeholderRules: List<PlaceholderRule>? = null

    /**
     * "pt-BR" is trimmed, lowercased and cut at the hyphen to "pt". Blank values and the literal
     * text "null" count as missing. Any exception, such as an unreadable asset, returns fallback.
     */
    fun translate(context: Context, language: String, key: String, fallback: String): String = runCatching {
        val root = loadTranslations(context)
        val dictionary = root.optJSONObject(language.trim().lowercase().substringBefore('-'))
        dictionary?.optString(key)?.takeIf { it.isNotBlank() && it != "null" }
            ?: root.optJSONObject("fr")
                ?.optString(key)
                ?.takeIf { it.isNotBlank() && it != "null" }
            ?: fallback
    }.getOrDefault(fallback)

    /**
     * depth counts recursion through placeholder values: levels 0 and 1 may use templates, level 2
     * only direct key lookup.
     */
    fun resolveText(context: Context, language: String, source: String, depth: Int = 0): String {
        if (source.isBlank()) return source
        return runCatching {
        val root = loadTranslations(context)
        val normalizedSource = source.trim()
        // The raw text is tried in the fixed table, then as exact French text, then normalized, so
        // "  Chat   GÉNÉRAL " reaches the key of an asset value "Chat général".
        val staticKey = staticStrings[source]
            ?: normalizedKeyIndex[source]
            ?: normalizedKeyIndex[source.normalizeText()]
        // A known key with no usable translation in either language returns the source unchanged,
        // without trying templates.
        staticKey?.let { key -> return@runCatching lookupTranslation(root, language, key) ?: source }
        if (depth > 1) return@runCatching source
        // Match texts built from a template with {placeholders} and translate the captured values too.
        buildPlaceholderRules(context).firstNotNullOfOrNull { rule ->
            val match = rule.regex.matchEntire(normalizedSource) ?: return@firstNotNullOfOrNull null
            lookupTranslation(root, language, rule.key)?.let { localized ->
                rule.placeholders.foldIndexed(localized) { index, result, placeholder ->
                    val rawMatch = match.groupValues[index + 1]
                    val leading = rawMatch.takeWhile(Char::isWhitespace)
                    val trailing = rawMatch.takeLastWhile(Char::isWhitespace)
                    // With template "Bonjour {name} !" and text "Bonjour  Marc !", the capture is
                    // " Marc": "Marc" is resolved at depth+1 and the leading space is put back.
                    val translatedValue = resolveText(context, language, rawMatch.trim(), depth + 1)
                    val safeValue = if (rawMatch.isBlank()) rawMatch else "$leading$translatedValue$trailing"
                    // replace substitutes every occurrence, so a name used twice gets the first
                    // capture in both places and later iterations find nothing to replace.
                    result.replace("{$placeholder}", safeValue)
                }
            }
        } ?: source
        }.getOrDefault(source)
    }

    /** In composition: the current context and LanguageLocal (translate in Translations.kt). */
    @Composable
    fun translate(frenchSource: String): String = com.backend.social.nativeapp.translate(frenchSource)

    /**
     * NFKC folds compatibility forms such as full-width letters and ligatures. Then the text is
     * trimmed and lowercased, and whitespace runs become one space.
     */
    private fun String.normalizeText(): String {
        return java.text.Normalizer.normalize(this, java.text.Normalizer.Form.NFKC)
            .trim()
            .lowercase()
            .replace(Regex("\\s+"), " ")
    }

    /**
     * Same lookup as translate, but returns null instead of a fallback so callers can choose what
     * to return.
     */
    private fun lookupTranslation(root: JSONObject, language: String, key: String): String? {
        val requested = root.optJSONObject(language.trim().lowercase().substringBefore('-'))
            ?.optString(key)
            ?.takeIf { it.isNotBlank() && it != "null" }
        if (requested != null) return requested
        val sourceLanguage = root.optJSONObject("fr")?.optString(key)
        return sourceLanguage?.takeIf { it.isNotBlank() && it != "null" }
    }

    /**
     * Double-checked locking on the object: the second check stops a thread that waited on the
     * lock from parsing the asset again.
     */
    private fun loadTranslations(context: Context): JSONObject {
        cachedTranslations?.let { return it }
        synchronized(this) {
            cachedTranslations?.let { return it }
            // Opening or parsing errors propagate to the runCatching in translate or resolveText.
            return context.applicationContext.assets.open("interface-translations.json")
                .bufferedReader(Charsets.UTF_8)
                .use { JSONObject(it.readText()) }
                .also { root ->
                    val source = root.optJSONObject("fr") ?: JSONObject()
                    // The index is assigned before cachedTranslations, so any thread that sees the
                    // cached root also sees the filled index.
                    normalizedKeyIndex = buildMap {
                        source.keys().forEach { key ->
                            val value = source.optString(key)
                            if (!value.isBlank()) {
                                // putIfAbsent keeps the first key met when two keys share the same
                                // French text; both the raw and normalized forms are stored.
                                putIfAbsent(value, key)
                                putIfAbsent(value.normalizeText(), key)
                            }
                        }
                    }
                }
                .also {
                    cachedTranslations = it
                }
        }
    }

    /**
     * Placeholder names are ASCII letters, digits and underscores, as in {count}.
     */
    private val placeholderRegex = Regex("\\{([A-Za-z0-9_]+)\\}")

    private fun buildPlaceholderRules(context: Context): List<PlaceholderRule> {
        placeholderRules?.let { return it }
        val source = loadTranslations(context).optJSONObject("fr") ?: JSONObject()
        return source.keys().asSequence().mapNotNull { key ->
            val text = source.optString(key).trim()
            if (!placeholderRegex.containsMatchIn(text)) return@mapNotNull null
            val placeholders = placeholderRegex.findAll(text).map { it.groupValues[1] }.toList()
            // "Salut {name}, {n} messages" becomes ^ + escaped "Salut " + (.*?) + escaped ", " +
            // (.*?) + escaped " messages" + $; the anchors still force a whole-text match.
            val regex = buildString {
                append('^')
                var cursor = 0
                placeholderRegex.findAll(text).forEach { match ->
                    append(Regex.escape(text.substring(cursor, match.range.first)))
                    append("(.*?)")
                    cursor = match.range.last + 1
                }
                append(Regex.escape(text.substring(cursor)))
                append('$')
            }
            // Literal length without placeholders: "{a} {b}" gives 1 and is dropped, so near-empty
            // templates that would match almost any text are never used.
            val staticLength = placeholderRegex.replace(text, "").length
            if (staticLength < 3) null else PlaceholderRule(
                key = key,
                regex = Regex(regex, RegexOption.DOT_MATCHES_ALL),
                placeholders = placeholders,
                staticLength = staticLength
            )
        }.toList().sortedByDescending { it.staticLength }.also { placeholderRules = it }
    }

    /**
     * staticLength exists only to order rules; placeholders keeps template order, matching the
     * regex groups.
     */
    private data class PlaceholderRule(
        val key: String,
        val regex: Regex,
        val placeholders: List<String>,
        val staticLength: Int
    )

    // The message menu's call (translation of a key with its French fallback).
    @androidx.compose.runtime.Composable
    fun text(key: String, fallback: String): String = translateWithFallback(key, fallback)

}
