package P

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Obfuscated `androidx.compose.material3.DatePickerState` (an experimental type, kept as [Any] here
 * so the screens holding one need no opt-in; [K0_2.b] casts it back).
 */
typealias L0_2 = Any

/**
 * Obfuscated `androidx.compose.material3.DatePickerKt`: [b] is `DatePicker(state, modifier,
 * dateFormatter, title, headline, showModeToggle, colors)`; R8 dropped the `$default` int, so a null
 * argument takes the default. The experimental types are taken as [Any] so callers need no opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
object K0_2 {
    @JvmStatic
    fun b(
        state: L0_2, modifier: Modifier?, dateFormatter: Any?, title: Any?, headline: Any?,
        showModeToggle: Boolean, colors: Any?, composer: Composer, changed: Int,
    ) {
        n3.compose(composer) {
            val formatter = n3.cast<DatePickerFormatter?>(dateFormatter) ?: androidx.compose.runtime.remember { DatePickerDefaults.dateFormatter() }
            val pickerColors = n3.cast<DatePickerColors?>(colors) ?: DatePickerDefaults.colors()
            if (title == null && headline == null) {
                DatePicker(n3.cast<DatePickerState>(state), modifier ?: Modifier, formatter, showModeToggle = showModeToggle, colors = pickerColors)
            } else if (title == null) {
                DatePicker(
                    n3.cast<DatePickerState>(state), modifier ?: Modifier, formatter,
                    headline = n3.cast(headline),
                    showModeToggle = showModeToggle, colors = pickerColors,
                )
            } else if (headline == null) {
                DatePicker(
                    n3.cast<DatePickerState>(state), modifier ?: Modifier, formatter,
                    title = n3.cast(title),
                    showModeToggle = showModeToggle, colors = pickerColors,
                )
            } else {
                DatePicker(
                    n3.cast<DatePickerState>(state), modifier ?: Modifier, formatter,
                    title = n3.cast(title), headline = n3.cast(headline),
                    showModeToggle = showModeToggle, colors = pickerColors,
                )
            }
        }
    }
}
