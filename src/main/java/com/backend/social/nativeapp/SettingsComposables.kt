/*
 * Supplies the Compose content for buttons, labels, an empty-chat placeholder and three settings
 * sections, each picked by a fixed integer index. Each instance holds one index. The composable
 * invoke switches on that index and draws the matching text or section. The three-argument invoke
 * casts the stored body lambda and hands it the receiver, the Composer and the changed flags, so
 * callers that hold only a plain function type can run the same content. The companion creates one
 * shared instance for each index from 0 to 29. The sections keep their remembered state in the
 * composition, not in these instances.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import settings.ToggleListItem
import settings.languageDisplayName
import widgets.EmptyStateMessage
import widgets.rememberHaptics
import java.util.Locale

/** Slot contents for buttons, list items and settings sections, chosen by [caseIndex]. */
class SettingsComposables(
    private val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Cases 1, 2, 5, 16 and 17 and the else branch all use this helper, so changing its text or
     * colour changes every one of those buttons at once.
     */
    @Composable
    private fun cancelButtonContent() {
        Text(
            text = translate("Annuler"),
            color = ColorPalette.paletteBlue6,
        )
    }

    /**
     * Only case 0 uses this. It passes the French text itself to translate instead of a key with a
     * fallback.
     */
    @Composable
    private fun deleteButtonContent() {
        Text(
            text = translate("Supprimer"),
            color = ColorPalette.paletteRed1,
        )
    }

    /**
     * Only case 28 uses this. It looks up the translate_download_confirm key and falls back to the
     * French text.
     */
    @Composable
    private fun downloadButtonContent() {
        Text(
            text = translateWithFallback("translate_download_confirm", "Télécharger"),
            color = ColorPalette.paletteRed1,
            fontWeight = FontWeight.l,
        )
    }

    /**
     * The scope argument is read only in case 4. There it must be a LazyItemScope, or the cast
     * throws ClassCastException, so that instance can be placed only inside a lazy list item.
     */
    @Composable
    operator fun invoke(scope: Any) {
        // caseIndex is a val, so each instance takes the same branch on every recomposition. For
        // example, translationSettings holds 9 and always draws the translation section.
        when (caseIndex) {
            0 -> deleteButtonContent()
            1 -> cancelButtonContent()
            2 -> cancelButtonContent()
            3 -> Text(text = translateWithFallback("confirm_btn", "Confirmer"), color = ColorPalette.paletteRed1)
            // fillParentMaxSize is available only with the LazyItemScope receiver. It lets the Box
            // take the size of the list's parent, so Alignment.i places the message within that
            // full area.
            4 -> with(scope as LazyItemScope) {
                Box(modifier = Modifier.fillParentMaxSize(), contentAlignment = Alignment.i) {
                    EmptyStateMessage(translateWithFallback("chat_empty_title", "Mets ton premier message"), translateWithFallback("chat_empty_desc", "Invite tes amis à rejoindre la discussion et commencez à échanger ensemble."))
                }
            }
            5 -> cancelButtonContent()
            6 -> Text(
                text = translateWithFallback("load_older_messages", "Charger les messages précédents"),
                color = ColorPalette.paletteRed1,
                fontSize = 12.sp,
            )
            // Case 27 uses the same cancel_btn key, but in paletteBlue6 and without a font weight.
            7 -> Text(text = translateWithFallback("cancel_btn", "Annuler"), color = ColorPalette.paletteRed1, fontWeight = FontWeight.k)
            8 -> Text(text = translate("Retirer"), color = ColorPalette.paletteBlue6)
            // Shows a description, a notice when nothing is installed, and one row with a remove
            // button for each installed translation model.
            9 -> {
                val context = LocalContext.current
                val languageTag = LocalLanguageTag.current
                // Bumped after a removal so the installed list is read again.
                val downloadedState = remember { mutableIntStateOf(0) }
                // Reading the counter through the delegate turns it into the remember key below. A
                // bump from 0 to 1 throws away the remembered list and reads it again.
                var downloadedLanguages by downloadedState
                // This scope is tied to the composition, so a removal launched from it is
                // cancelled if this section leaves the composition.
                val scope = rememberCoroutineScope()
                // installedTranslationModels runs during composition on the first pass, then again
                // only when the counter changes. It does not run on every recomposition.
                val installed = remember(downloadedLanguages) { TranslationHelper.installedTranslationModels(context) }
                Text(
                    text = translateWithFallback("translate_settings_desc", "La traduction se fait sur ton téléphone : tes messages ne quittent pas l’appareil. Chaque langue téléchargée prend environ 30 Mo."),
                    color = ColorPalette.paletteBlue6,
                    fontSize = 13.sp,
                )
                // When nothing is installed, only the description and this notice appear, and the
                // forEach below draws no rows.
                if (installed.isEmpty()) {
                    Text(
                        text = translateWithFallback("translate_settings_empty", "Aucune langue téléchargée pour l’instant."),
                        color = ColorPalette.paletteBlue6,
                        fontSize = 13.sp,
                    )
                }
                installed.forEach { code ->
                    Row(verticalAlignment = Alignment.o) {
                        Column(modifier = Modifier.weight(1f)) {
                            // The first character is upper-cased with the Locale of the current
                            // language tag, so the casing follows the interface language rather
                            // than the device default.
                            Text(
                                text = languageDisplayName(code, languageTag).replaceFirstChar { it.uppercase(Locale.forLanguageTag(languageTag)) },
                                fontWeight = FontWeight.l,
                            )
                            Text(
                                text = translateWithFallback("translate_settings_size", "Environ 30 Mo"),
                                color = ColorPalette.paletteBlue6,
                                fontSize = 12.sp,
                            )
                        }
                        // Keyed on context and code, so each row keeps one stable onClick lambda
                        // across recompositions and does not get a new one each time.
                        val removeAction = remember(context, code) {
                            {
                                // Deletes the model, marks it uninstalled, then bumps the counter
                                // (LazyValueCompute kind 0), so the re-read on the next
                                // recomposition no longer finds this code.
                                scope.launch { SessionResetCoroutine(context, code, LazyValueCompute(0, downloadedState))(this) }
                                // The lambda ends with Unit so that it matches the () -> Unit
                                // onClick type instead of returning the launched Job.
                                Unit
                            }
                        }
                        // The row's button reuses the same Retirer label and colour as case 8.
                        TextButton(onClick = removeAction) {
                            Text(text = translate("Retirer"), color = ColorPalette.paletteBlue6)
                        }
                    }
                }
            }
            // Shows an explanatory text and one switch for animated profile pictures.
            10 -> {
                val context = LocalContext.current
                Text(
                    text = translateWithFallback("mobile_animated_avatars_desc", "Les photos de profil en GIF bougent en permanence. Désactivé, elles restent fixes et économisent la batterie."),
                    color = ColorPalette.paletteBlue6,
                    fontSize = 13.sp,
                )
                // The switch shows NativeFeatureFlags.animatedAvatarsEnabled.value. The setter is
                // remembered per context, so the callback is built once and not on every
                // recomposition.
                ToggleListItem(
                    label = translateWithFallback("mobile_animated_avatars", "Photos de profil animées"),
                    value = NativeFeatureFlags.animatedAvatarsEnabled.value,
                    onToggle = remember(context) { AnimatedAvatarsSetter(context, 0) },
                )
            }
            11 -> Text(text = translateWithFallback("info_browse", "Parcourir"), fontWeight = FontWeight.l)
            12 -> Text(text = translateWithFallback("mobile_support_email", "Contacter le support par e-mail"), color = ColorPalette.paletteGray1)
            13 -> Text(text = translateWithFallback("info_kicker", "Centre d’informations"), color = ColorPalette.paletteGray1)
            14 -> Text(text = translate("Modifier le mot de passe"), fontWeight = FontWeight.k)
            15 -> Text(text = translateWithFallback("manage_devices_label", "Gérer les sessions actives"), fontWeight = FontWeight.k)
            16 -> cancelButtonContent()
            17 -> cancelButtonContent()
            18 -> Text(text = translate("Copier les codes"), color = ColorPalette.paletteRed1)
            19 -> Text(text = translateWithFallback("refresh_page_btn", "Actualiser"), color = ColorPalette.paletteRed1)
            20 -> Text(text = translate("Fermer"), color = ColorPalette.paletteBlue6)
            21 -> Text(text = translate("Déconnecter cet appareil"), color = ColorPalette.paletteRed1)
            22 -> Text(text = translateWithFallback("mobile_logout_all_devices", "Déconnecter tous les appareils"), color = ColorPalette.paletteRed1, fontWeight = FontWeight.l)
            23 -> Text(text = translate("Enregistrer"), fontWeight = FontWeight.l)
            24 -> Text(text = translateWithFallback("notifications_view_all_btn", "Tout voir"), fontWeight = FontWeight.l)
            // Shows a description and a switch for haptics. The haptics handle comes from
            // rememberHaptics and is handed to the toggle.
            25 -> {
                val context = LocalContext.current
                val haptics = rememberHaptics()
                Text(
                    text = translateWithFallback("haptics_desc", "Contrôlez les vibrations lors des appuis, alertes et actions rapides."),
                    color = ColorPalette.paletteBlue6,
                    fontSize = 13.sp,
                )
                // The label and the switch both read hapticsEnabled, so the text changes between
                // Activés and Désactivés together with the switch.
                ToggleListItem(
                    label = if (VibrationSettings.hapticsEnabled.value) "Activés" else "Désactivés",
                    value = VibrationSettings.hapticsEnabled.value,
                    onToggle = remember(context, haptics) { HapticsToggle(context, 0, haptics) },
                )
            }
            26 -> Text(text = translateWithFallback("translate_settings_delete", "Supprimer"), color = ColorPalette.paletteRed1)
            // Uses the same cancel_btn key as case 7, but in paletteBlue6 and without a font
            // weight.
            27 -> Text(text = translateWithFallback("cancel_btn", "Annuler"), color = ColorPalette.paletteBlue6)
            // Case 28 is the only user of downloadButtonContent.
            28 -> downloadButtonContent()
            else -> cancelButtonContent()
        }
    }

    // The body as a composable lambda; at run time it is a (scope, Composer, changed) function.
    private val body: @Composable (Any) -> Unit = { scope -> this(scope) }

    /**
     * The compiled composable-lambda shape (receiver, Composer, changed flags) that Java callers
     * hand to b0.a_2 (ComposableLambdaImpl); it runs the same body as [invoke].
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        (body as androidx.compose.runtime.internal.ComposableLambda).invoke(p1 ?: Unit, p2 as Composer, (p3 as Number).toInt())
        // The body draws its output through the Composer and gives back nothing, so Unit fills the
        // Any? result of the function type.
        return Unit
    }

    /**
     * One shared instance per body, as the Java key holders read them; the index is the case of
     * [invoke] the instance draws (29 and up fall through to the cancel label).
     */
    companion object {
        /**
         * Each instance is built once, when the companion is initialised, and then shared. Cases
         * 9, 10 and 25 keep their state in the composition where they are drawn, so two places
         * that show the same instance do not share that state.
         */
        @JvmField val deleteButton = SettingsComposables(0)
        @JvmField val cancelButton = SettingsComposables(1)
        /**
         * Index 2 draws the same content as 1, 5, 16 and 17. The separate instances only give each
         * caller its own field.
         */
        @JvmField val dismissButton = SettingsComposables(2)
        @JvmField val confirmButton = SettingsComposables(3)
        @JvmField val emptyChatPlaceholder = SettingsComposables(4)
        @JvmField val cancelTextButton = SettingsComposables(5)
        @JvmField val loadOlderButton = SettingsComposables(6)
        @JvmField val cancelOutlinedButton = SettingsComposables(7)
        @JvmField val removeButton = SettingsComposables(8)
        /**
         * This instance carries the heaviest section. It reads installed models, launches
         * removals, and refreshes itself through its counter.
         */
        @JvmField val translationSettings = SettingsComposables(9)
        @JvmField val animatedAvatarsToggle = SettingsComposables(10)
        @JvmField val browseButton = SettingsComposables(11)
        @JvmField val supportEmailButton = SettingsComposables(12)
        @JvmField val infoKickerLabel = SettingsComposables(13)
        @JvmField val changePasswordButton = SettingsComposables(14)
        @JvmField val manageSessionsButton = SettingsComposables(15)
        @JvmField val cancelDialogButton = SettingsComposables(16)
        @JvmField val cancelSheetButton = SettingsComposables(17)
        @JvmField val copyCodesButton = SettingsComposables(18)
        @JvmField val refreshPageButton = SettingsComposables(19)
        @JvmField val closeButton = SettingsComposables(20)
        @JvmField val disconnectDeviceButton = SettingsComposables(21)
        @JvmField val logoutAllDevicesButton = SettingsComposables(22)
        @JvmField val saveButton = SettingsComposables(23)
        @JvmField val viewAllButton = SettingsComposables(24)
        @JvmField val hapticsToggle = SettingsComposables(25)
        @JvmField val deleteContentButton = SettingsComposables(26)
        @JvmField val defaultCancelButton = SettingsComposables(27)
        @JvmField val downloadConfirmButton = SettingsComposables(28)
        /**
         * This is the only instance that reaches the else branch.
         */
        @JvmField val cancelContentButton = SettingsComposables(29)
    }
}
