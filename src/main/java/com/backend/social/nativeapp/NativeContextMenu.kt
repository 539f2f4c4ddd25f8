package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.auth.MenuItem

/** One entry of a message's context menu (app.auth.MenuItem). */
@Composable
fun NativeContextMenuItem(label: String, color: Color, onClick: () -> Any?, icon: ImageVector) {
    MenuItem(label, color, icon) { onClick() }
}

/** The same entry with its colour given as packed bits (the ColorPalette longs). */
@Composable
fun NativeContextMenuItem(label: String, color: Long, onClick: () -> Any?, icon: ImageVector) {
    NativeContextMenuItem(label, P.n3.color(color), onClick, icon)
}

/** The line between a menu's everyday entries and its destructive ones. */
@Composable
fun NativeContextMenuDivider() = MessageMenuSeparator()
