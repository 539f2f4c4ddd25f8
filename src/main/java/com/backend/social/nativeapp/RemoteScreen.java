/*
 * Value class that holds a screen title and its component list. Equality, hash and string form are
 * all based on both fields.
 */
package com.backend.social.nativeapp;

import java.util.ArrayList;

public final class RemoteScreen {
    public final String title;
    public final ArrayList components;

    public RemoteScreen(String title, ArrayList components) {
        this.title = title;
        this.components = components;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteScreen)) return false;
        RemoteScreen screen = (RemoteScreen) other;
        // Both fields must be non-null, or equals and hashCode throw NullPointerException.
        return this.title.equals(screen.title) && this.components.equals(screen.components);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the title hash plus the list hash, so equal screens hash alike.
        return this.components.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RemoteScreen(title=" + this.title + ", components=" + this.components + ")";
    }
}
