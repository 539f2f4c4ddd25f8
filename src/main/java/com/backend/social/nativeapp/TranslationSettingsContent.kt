package com.backend.social.nativeapp

import androidx.compose.runtime.Composable

/** Settings › Traduction: the downloaded translation models, each with its remove button. */
@Composable
fun TranslationSettingsContent() {
    SettingsComposables.translationSettings(Unit)
}
