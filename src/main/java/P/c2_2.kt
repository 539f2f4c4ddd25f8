/*
 * Draws a material3 OutlinedTextField for a String value from a flat argument list. Each argument
 * falls back to the library default when its bit in default is set, and several nullable ones also
 * fall back when null. Slot contents and onValueChange arrive untyped and are cast to lambdas
 * before the call. Prefix, suffix and interaction source are never passed, so the field uses its
 * own defaults for them.
 */
package P

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Obfuscated `androidx.compose.material3.OutlinedTextFieldKt`: [b] is the String `OutlinedTextField`
 * with 20 of its 23 value parameters kept (prefix, suffix and interactionSource dropped; always
 * null at the call sites). The `$default` mask numbers the 23 original parameters.
 */
object c2_2 {
    /**
     * changed and changed1 are not read; a null value is shown as an empty field instead of
     * failing.
     */
    @JvmStatic
    fun b(
        value: String?, onValueChange: Any, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Any?, placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?,
        supportingText: Any?, isError: Boolean, visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
        minLines: Int, shape: Shape?, colors: TextFieldColors?, composer: Composer, changed: Int, changed1: Int,
        default: Int,
    ) {
        // Bit numbers follow OutlinedTextField's parameter order, so bits 10, 11 and 20 are
        // skipped, and bits 0 and 1 (value, onValueChange) are never checked.
        fun d(i: Int) = default and (1 shl i) != 0
        // A null modifier, textStyle, visualTransformation, keyboardOptions, keyboardActions,
        // shape or colors falls back to its default even with its bit clear. A null label or other
        // slot is simply passed as null.
        n3.compose(composer) {
            // maxLines with bit 18 set, or at most 0, becomes 1 when singleLine is true and
            // Int.MAX_VALUE otherwise; for example, maxLines 0 with singleLine true gives 1. A
            // minLines of at most 0 becomes 1.
            OutlinedTextField(
                value = value.orEmpty(),
                onValueChange = n3.cast<(String) -> Unit>(onValueChange),
                modifier = if (d(2) || modifier == null) Modifier else modifier,
                enabled = if (d(3)) true else enabled,
                readOnly = if (d(4)) false else readOnly,
                textStyle = if (d(5) || textStyle == null) LocalTextStyle.current else textStyle,
                label = if (d(6)) null else n3.cast<(@Composable () -> Unit)?>(label),
                placeholder = if (d(7)) null else n3.cast<(@Composable () -> Unit)?>(placeholder),
                leadingIcon = if (d(8)) null else n3.cast<(@Composable () -> Unit)?>(leadingIcon),
                trailingIcon = if (d(9)) null else n3.cast<(@Composable () -> Unit)?>(trailingIcon),
                supportingText = if (d(12)) null else n3.cast<(@Composable () -> Unit)?>(supportingText),
                isError = if (d(13)) false else isError,
                visualTransformation =
                    if (d(14) || visualTransformation == null) VisualTransformation.None else visualTransformation,
                keyboardOptions = if (d(15) || keyboardOptions == null) KeyboardOptions.Default else keyboardOptions,
                keyboardActions = if (d(16) || keyboardActions == null) KeyboardActions.Default else keyboardActions,
                singleLine = if (d(17)) false else singleLine,
                maxLines = if (d(18) || maxLines <= 0) (if (singleLine) 1 else Int.MAX_VALUE) else maxLines,
                minLines = if (d(19) || minLines <= 0) 1 else minLines,
                shape = if (d(21) || shape == null) OutlinedTextFieldDefaults.shape else shape,
                colors = if (d(22) || colors == null) OutlinedTextFieldDefaults.colors() else colors,
            )
        }
    }
}
