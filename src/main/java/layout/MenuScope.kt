package layout

/** The receiver of a dropdown menu's content (DropdownMenu hands a ColumnScope). */
typealias MenuScope = androidx.compose.foundation.layout.ColumnScope
