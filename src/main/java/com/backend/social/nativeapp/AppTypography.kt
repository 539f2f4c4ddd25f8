package com.backend.social.nativeapp

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Names of TextStyles' styles. TextStyles' field names do not follow the sizes: headlineStyle is
 * the smallest (11 sp on 15), titleStyle 12 sp semibold, bodyStyle 13 sp, captionStyle a 17 sp bold
 * heading. The caption here is the 11 sp one.
 */
object AppTypography {
    val body: TextStyle get() = TextStyles.bodyStyle
}

val BodyTextStyle: TextStyle get() = TextStyles.bodyStyle
val CaptionTextStyle: TextStyle get() = TextStyles.headlineStyle
/** Text links ("Mot de passe oublié ?"): the body style, semibold. */
val LinkTextStyle: TextStyle get() = TextStyles.bodyStyle.copy(fontWeight = FontWeight.SemiBold)
