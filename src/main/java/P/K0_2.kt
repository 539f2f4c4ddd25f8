package P

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Obfuscated `androidx.compose.material3.DatePickerState`. */
@OptIn(ExperimentalMaterial3Api::class)
typealias L0_2 = androidx.compose.material3.DatePickerState

/**
 * Obfuscated `androidx.compose.material3.DatePickerKt`: [b] is `DatePicker(state, modifier,
 * dateFormatter, title, headline, showModeToggle, colors)`; R8 dropped the `$default` int, so a null
 * argument takes the default.
 */
@OptIn(ExperimentalMaterial3Api::class)
object K0_2 {
    @JvmStatic
    fun b(
        state: L0_2, modifier: Modifier?, dateFormatter: DatePickerFormatter?, title: Any?, headline: Any?,
        showModeToggle: Boolean, colors: DatePickerColors?, composer: Composer, changed: Int,
    ) {
        n3.compose(composer) {
            val formatter = dateFormatter ?: androidx.compose.runtime.remember { DatePickerDefaults.dateFormatter() }
            val pickerColors = colors ?: DatePickerDefaults.colors()
            if (title == null && headline == null) {
                DatePicker(state, modifier ?: Modifier, formatter, showModeToggle = showModeToggle, colors = pickerColors)
            } else {
                DatePicker(
                    state, modifier ?: Modifier, formatter,
                    title = n3.cast(title), headline = n3.cast(headline),
                    showModeToggle = showModeToggle, colors = pickerColors,
                )
            }
        }
    }
}
