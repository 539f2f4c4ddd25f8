package com.backend.social.nativeapp

/**
 * One component of the bootstrap's remote screen: ProfileSummary, TextValue or ActionItem.
 */
sealed interface MaterialIcon
