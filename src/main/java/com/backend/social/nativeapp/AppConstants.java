package com.backend.social.nativeapp;

/**
 * Has no fields or methods, so instances carry no state.
 */
public final class AppConstants {
}
