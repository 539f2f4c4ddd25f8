package com.backend.social.nativeapp;

import app.functional.NullaryFunction;
import kotlin.Unit;
import androidx.activity.result.ActivityResultLauncher;

public final class ImagePickerAction implements NullaryFunction {
    public final int mode;
    public final ActivityResultLauncher launcher;

    public ImagePickerAction(ActivityResultLauncher p1, int p2) {
        this.mode = p2;
        this.launcher = p1;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
            this.launcher.launch("image/*");
            break;
            default:
            this.launcher.launch("image/*");
            break;
        }
        return unit;
    }
}
