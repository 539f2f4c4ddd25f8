package common

/** The message menu's name for the delete entry's icon. */
typealias DeleteIcon = ui.DeleteIcon
