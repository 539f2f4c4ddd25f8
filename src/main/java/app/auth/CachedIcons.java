package app.auth;

import vector.VectorIcon;

public abstract class CachedIcons {
    /**
     * Shared icon slot; it stays null until something assigns it.
     */
    public static VectorIcon icon;
}
