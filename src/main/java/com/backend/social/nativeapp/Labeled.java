/*
 * Single-method interface for anything that can report a title string.
 */
package com.backend.social.nativeapp;

public interface Labeled {
    String getTitle();
}
