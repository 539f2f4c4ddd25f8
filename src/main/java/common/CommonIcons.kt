/*
 * Gives icons.CopyIcon and icons.EditIcon names in the common package.
 */
package common

typealias CopyIcon = icons.CopyIcon
typealias EditIcon = icons.EditIcon
