/*
 * Compose content lambda that renders GifReactionUi.GifMessage with the captured title and visible
 * flag.
 */
package com.backend.social.nativeapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ContentSectionRenderer implements Function2 {
    public final String title;
    public final boolean visible;
    public final int flags;

    public ContentSectionRenderer(String str, boolean z, int i) {
        this.title = str;
        this.visible = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags are OR-ed with 1 before T.d_2.X, so 6 becomes 7 and 7 stays 7; the
        // incoming Integer is only null-checked.
        int changedFlags = T.d_2.X(this.flags | 1);
        GifReactionUi.GifMessage(this.title, this.visible, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
