/*
 * Declares one public static ImageVector field, null until something assigns it.
 */
package app.auth;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class CachedIcons {
    public static ImageVector icon;
}
