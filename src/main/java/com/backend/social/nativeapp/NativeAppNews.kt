package com.backend.social.nativeapp

/**
 * The app news item of GET /api/app-news: its id (never blank), publication time (ISO text) and
 * the interface-translation keys of its title, body and button label.
 */
data class NativeAppNews(
    val id: String,
    val publishedAt: String,
    val titleKey: String,
    val bodyKey: String,
    val ctaKey: String,
)
