package com.backend.social.nativeapp;

import app.functional.NullaryFunction;
import kotlin.Unit;

public final class ImagePickerAction implements NullaryFunction {
    public final int mode;
    public final d.g_2 launcher;

    public ImagePickerAction(d.g_2 p1, int p2) {
        this.mode = p2;
        this.launcher = p1;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
            this.launcher.a("image/*");
            break;
            default:
            this.launcher.a("image/*");
            break;
        }
        return unit;
    }
}
