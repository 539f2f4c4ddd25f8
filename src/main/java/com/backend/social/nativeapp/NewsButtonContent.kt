package com.backend.social.nativeapp

/** The news button's label: kind 0 of [ComposableContent], bound to the news item. */
typealias NewsButtonContent = ComposableContent
