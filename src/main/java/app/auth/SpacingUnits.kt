package app.auth

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Text units for the screens' text: sizes in sp, letter spacing in em. */
object SpacingUnits {
    fun sp(value: Int): TextUnit = value.sp

    fun textSize(value: Int): TextUnit = value.sp

    fun em(value: Double): TextUnit = value.em

    /**
     * [value] sp packed as a Long (like D2.E6.b), despite the name: the callers pass it as the
     * fontSize of decompiled Text calls.
     */
    fun dp(value: Int): Long = D2.E6.b(value)
}
