package com.backend.social.nativeapp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * material3 Text for the callers that pass a ColorPalette entry (a Color's packed value as a Long,
 * as NativeColors reads them) as the colour. Only chosen when the colour is a Long.
 */
@Composable
fun Text(
    text: String,
    color: Long,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
) {
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier,
        color = Color(color.toULong()),
        fontSize = fontSize,
        fontWeight = fontWeight,
    )
}
