package com.backend.social.nativeapp

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import icons.SearchIconProvider

/**
 * The app's colours for the screens: ColorPalette's palette and theme roles under the names the
 * screens use. It extends ColorPalette so that Java code reads `NativeColors.paletteAmber3` as the
 * palette's packed long; Kotlin code reads the members below as Colors. (The members have no
 * backing field, so they do not hide the palette fields from Java.)
 *
 * Every value is a ColorPalette entry. A few members are packed longs because their only callers
 * pass colours packed (see the notes on them).
 */
object NativeColors : ColorPalette() {
    private fun palette(packed: Long): Color = Color(packed.toULong())

    val paletteRed1: Color get() = palette(ColorPalette.paletteRed1)
    val paletteAmber3: Color get() = palette(ColorPalette.paletteAmber3)
    val onlineDot: Color get() = ColorPalette.onlineDot
    val buttonSurface: Color get() = ColorPalette.buttonSurface
    val paletteBrown1: Color get() = palette(ColorPalette.paletteBrown1)

    // ---- text
    val textPrimary: Color get() = ColorPalette.primaryText
    val textSecondary: Color get() = ColorPalette.secondaryText
    val textMuted: Color get() = ColorPalette.textMuted
    val textColor: Color get() = textPrimary
    val iconTint: Color get() = textSecondary
    /** ComposableContent2's other icon-button slot: search, in [iconTint]. */
    val buttonIcon: @Composable () -> Unit get() = { Icon(SearchIconProvider.getIcon(), localized("search", "Rechercher"), tint = iconTint) }
    val inactive: Color get() = textMuted
    val errorText: Color get() = ColorPalette.error

    // ---- accent
    val accent: Color get() = ColorPalette.accent
    /** End stop of the accent gradients (darker red). */
    val accentEnd: Color get() = ColorPalette.AccentSecondary
    /** Played bars of the voice waveform (light red, visible on the accent-tinted bubbles too). */
    val secondaryColor: Color get() = palette(ColorPalette.paletteOrange1)

    // ---- surfaces, from the darkest
    val backgroundBottom: Color get() = ColorPalette.background
    val header: Color get() = palette(ColorPalette.paletteBlue2)
    val backgroundTop: Color get() = palette(ColorPalette.paletteBlue3)
    val surfaceMuted: Color get() = palette(ColorPalette.paletteBlue3)
    val surface: Color get() = ColorPalette.surface
    val cardSurface: Color get() = ColorPalette.cardColor
    val dialogBackground: Color get() = ColorPalette.surfaceVariant
    val bubbleBackground: Color get() = ColorPalette.surfaceVariant
    val elevatedSurface: Color get() = palette(ColorPalette.paletteBlue7)
    val iconSurface: Color get() = elevatedSurface
    val errorSurface: Color get() = ColorPalette.accentContainer

    // ---- lines
    val border: Color get() = ColorPalette.Border
    val divider: Color get() = ColorPalette.Border
    val outline: Color get() = ColorPalette.Inactive

    // ---- the login screen (AuthScreens.kt). Its Palette* names are roles there, not the
    // ColorPalette entries of similar names: PaletteBlue5 is the field and selected-tab text,
    // PaletteGray1 the muted text, PaletteBlue1 the underlined links, PaletteGray5 the
    // tab-row and field container.
    val ScreenBackground: Color get() = ColorPalette.background
    val PaletteGray5: Color get() = ColorPalette.cardColor
    val SelectedTabBackground: Color get() = elevatedSurface
    val PaletteBlue5: Color get() = textPrimary
    val PaletteGray1: Color get() = textMuted
    val PaletteBlue1: Color get() = palette(ColorPalette.paletteOrange1)
    @get:JvmName("getAccentColor") val Accent: Color get() = accent
    val BorderColor: Color get() = border
    val MutedText: Color get() = textMuted
    @get:JvmName("getErrorTextColor") val ErrorText: Color get() = errorText

    // ---- packed (callers pass these straight into decompiled Icon/Text calls)
    val mutedTint: Long get() = ColorPalette.paletteAmber3
    val closeTint: Long get() = ColorPalette.paletteAmber1
    val shareTint: Long get() = ColorPalette.paletteRed1
    /** Copy icon once the value is copied (success green) and before (muted). */
    val highlightColor: Long get() = ColorPalette.paletteTeal1
    val mutedColor: Long get() = ColorPalette.paletteAmber3
}

/** Same colours as [NativeColors]; members in the form their callers pass them. */
object AppColors {
    val paletteRed1: Color get() = NativeColors.paletteRed1
    val paletteAmber3: Color get() = NativeColors.paletteAmber3
    val paletteYellow1: Color get() = NativeColors.textPrimary
    val paletteBlue4: Color get() = NativeColors.surface
    val paletteGray1: Color get() = ColorPalette.accentContainer
    /** Secondary text and icons of the ephemeral-messages sheet. */
    val paletteGray5: Color get() = NativeColors.textSecondary
    @get:JvmName("getTextColor") val Text: Color get() = NativeColors.textPrimary
    val text: Color get() = NativeColors.textPrimary
    val textMuted: Color get() = NativeColors.textMuted
    val muted: Color get() = NativeColors.textMuted
    @get:JvmName("getSurfaceColor") val Surface: Color get() = NativeColors.cardSurface
    val card: Color get() = NativeColors.cardSurface
    val chipBackground: Color get() = NativeColors.elevatedSurface
    val primary: Color get() = NativeColors.accent

    // packed: the callers pass these into decompiled Text/Button calls or store them as Long
    val accent: Long get() = ColorPalette.paletteRed1
    val danger: Long get() = ColorPalette.danger
    val instructionText: Long get() = ColorPalette.paletteAmber2
    val surfaceVariant: Long get() = ColorPalette.paletteBlue6
    val textSecondary: Long get() = ColorPalette.paletteAmber2
}

/** Same colours as [NativeColors] (chat context menu, conversation list). */
object GBColors {
    val paletteRed1: Color get() = NativeColors.paletteRed1
    val gradientEnd: Color get() = NativeColors.accentEnd
    val avatarBackground: Color get() = NativeColors.elevatedSurface
    val textPrimary: Color get() = NativeColors.textPrimary
}

/** Same colours as [NativeColors] (notification list). */
object ModernAppColors {
    val Accent: Color get() = NativeColors.accent
    val MutedText: Color get() = NativeColors.textMuted
    val SubtleText: Color get() = NativeColors.textSecondary
    val Surface: Color get() = NativeColors.surface
    /** Unread notifications. */
    val SurfaceHighlight: Color get() = NativeColors.elevatedSurface
    val SurfaceMuted: Color get() = NativeColors.surfaceMuted
}

/** Same colours as [NativeColors] (chat search bar). */
object ThemeColors {
    val text: Color get() = NativeColors.textPrimary
    val accent: Color get() = NativeColors.accent
    val accentBorder: Color get() = NativeColors.accent
    val surface: Color get() = NativeColors.surface
}

/** Packed accent for a decompiled Text call. */
object ColorTokens {
    val accent: Long get() = ColorPalette.paletteRed1
}

/** Packed colours of the conversation context menu: block in amber (like "Signaler"), delete in red. */
object MenuColors {
    val blockColor: Long get() = ColorPalette.warning
    val dangerColor: Long get() = ColorPalette.danger
}

// ---- loose names of the same colours
val Accent: Color get() = NativeColors.accent
val AccentColor: Color get() = NativeColors.accent
val VoiceAccent: Color get() = NativeColors.accent
val LinkColor: Color get() = NativeColors.PaletteBlue1
val TitleColor: Color get() = NativeColors.textPrimary
val VoiceTextPrimary: Color get() = NativeColors.textPrimary
val SecondaryTextColor: Color get() = NativeColors.textSecondary
val GrayTextColor: Color get() = NativeColors.textSecondary
val VoiceTextSecondary: Color get() = NativeColors.textSecondary
val MutedText: Color get() = NativeColors.textMuted
val MutedTextColor: Color get() = NativeColors.textMuted
val HintTextColor: Color get() = NativeColors.textMuted
val StatusTextColor: Color get() = NativeColors.textSecondary
val ErrorTextColor: Color get() = NativeColors.errorText
val ErrorBackgroundColor: Color get() = NativeColors.errorSurface
val SurfaceColor: Color get() = NativeColors.surface
val CardColor: Color get() = NativeColors.cardSurface
val CardBackground: Color get() = NativeColors.cardSurface
val PreviewCardColor: Color get() = NativeColors.elevatedSurface
val CardBorderColor: Color get() = NativeColors.border
val DialogBackground: Color get() = NativeColors.dialogBackground
val OtherBubble: Color get() = NativeColors.bubbleBackground
/** Own messages sit on the dark red tint, so the muted and accent text on them stays readable. */
val OwnBubble: Color get() = ColorPalette.accentContainer
/** Middle stop of the profile header gradient (between 0xFF42202B and 0xFF27151B). */
val HeaderGradientColor: Color get() = ColorPalette.accentContainer
val OnlineColor: Color get() = ColorPalette.onlineDot
val GreenTextColor: Color get() = ColorPalette.onlineDot
val Gold: Color get() = NativeColors.paletteBrown1
val FounderProgressColor: Color get() = NativeColors.paletteBrown1
