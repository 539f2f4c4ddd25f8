/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer, so the call can be handed around as a two-argument function. The constructor used
 * fixes mode. The ImageVector constructor sets mode 0, which draws a FeatureCard. The other
 * constructor sets mode 1, which draws a ContextDialog. dataSource and label are typed as Object
 * because each mode stores a different type in them, and invoke casts them back according to mode.
 */
package com.backend.social.nativeapp;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.functional.UnaryFunction;
import app.auth.ChatComponentsKt;
import ui.CommonComponentsKt;
import kotlin.Unit;

public final class ActionDispatcher implements BinaryFunction {
    /**
     * 0 means the FeatureCard form and 1 the ContextDialog form; invoke treats any value other
     * than 0 as the dialog form.
     */
    public final int mode;
    public final Object dataSource;
    public final String tag;
    public final Object label;
    public final boolean enabled;
    public final NullaryFunction onDone;
    public final int requestCode;
    public final int flags;

    public ActionDispatcher(ImageVector imageVector, String tag, String label, boolean enabled, NullaryFunction onDone, int requestCode, int flags) {
        this.mode = 0;
        this.dataSource = imageVector;
        this.tag = tag;
        this.label = label;
        this.enabled = enabled;
        this.onDone = onDone;
        this.requestCode = requestCode;
        this.flags = flags;
    }

    public ActionDispatcher(boolean enabled, NullaryFunction onDone, UnaryFunction dataSource, String tag, ComposableLambda contentSlot, int requestCode, int flags) {
        this.mode = 1;
        this.enabled = enabled;
        this.onDone = onDone;
        this.dataSource = dataSource;
        this.tag = tag;
        this.label = contentSlot;
        this.requestCode = requestCode;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer and the second is unused. Both branches OR 1 into
        // requestCode before passing it through T.d_2.X; for example, 6 becomes 7, while 7 stays
        // 7.
        switch (this.mode) {
            case 0:
            Composer composer = (Composer) p1;
            ImageVector imageVector = (ImageVector) this.dataSource;
            NullaryFunction nullaryFunction = this.onDone;
            int changed = this.requestCode | 1;
            CommonComponentsKt.FeatureCard(imageVector, this.tag, (String) this.label, this.enabled, nullaryFunction, composer, T.d_2.X(changed), this.flags);
            break;
            default:
            ComposableLambda contentKeys = (ComposableLambda) this.label;
            NullaryFunction permissionLauncher = this.onDone;
            UnaryFunction localConfiguration = (UnaryFunction) this.dataSource;
            String tag = this.tag;
            boolean enabled = this.enabled;
            int changed2 = this.requestCode | 1;
            ChatComponentsKt.ContextDialog(enabled, permissionLauncher, localConfiguration, tag, contentKeys, (Composer) p1, T.d_2.X(changed2), this.flags);
            break;
        }
        return Unit.INSTANCE;
    }
}
