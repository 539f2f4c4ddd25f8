package com.backend.social.nativeapp

import androidx.compose.runtime.Composer

/** The settings section drawn with the client alone (ComposableContent's last kind): the Last.fm link form. */
fun SettingsSectionContent(client: BackendClient, composer: Composer, changed: Int) {
    P.n3.compose(composer) { LastFmLinkSection(client) }
}
