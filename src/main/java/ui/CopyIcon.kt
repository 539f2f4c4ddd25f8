/*
 * Makes icons.CopyIcon usable in the ui package as CopyIcon.
 */
package ui

typealias CopyIcon = icons.CopyIcon
