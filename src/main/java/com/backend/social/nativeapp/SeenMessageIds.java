package com.backend.social.nativeapp;

import java.util.LinkedHashSet;

public abstract class SeenMessageIds {
    /**
     * Process-wide set that keeps insertion order and does no locking of its own.
     */
    public static final LinkedHashSet ids = new LinkedHashSet<>();

    /** The same set under the name the random-chat search reads it by (SessionConnector). */
    public static final LinkedHashSet seenIds = ids;
}
