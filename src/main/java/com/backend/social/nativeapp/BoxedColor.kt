@file:JvmName("BoxedColor")

package com.backend.social.nativeapp

import androidx.compose.ui.graphics.Color

/**
 * A packed colour (the long that Java code holds, e.g. ColorPalette's palette) as a Color object.
 * A Java field can hold a Compose Color only in this boxed form; Kotlin reads such a field as a
 * plain Color.
 */
@JvmName("boxed")
fun boxedColor(packed: Long): Color? = Color(packed.toULong())
