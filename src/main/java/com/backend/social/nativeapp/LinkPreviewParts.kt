package com.backend.social.nativeapp


/** The preview card's last line: the site name, shown only when the page gives one. */
val NativeLinkPreview.summary: String get() = site

/** [isGifMarkup] as the preview card asks it: GIF messages get no link preview. */
fun String.isGifMarkup(): Boolean = com.backend.social.nativeapp.isGifMarkup(this)
