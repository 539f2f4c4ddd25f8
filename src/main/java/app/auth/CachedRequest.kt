/*
 * Returns a MinLinesConstrainer for a layout direction, text style, density and font resolver,
 * building a new one only when no existing instance matches all four. The caller's current
 * instance is checked first and the shared MinLinesConstrainer.last second. A newly built instance
 * replaces last.
 */
package app.auth

import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Returns a constrainer for the given inputs, reusing the given one or the last
 * created one when they were built for the same inputs.
 */
fun obtainRequest(
    currentRequest: MinLinesConstrainer?,
    address: LayoutDirection,
    originalAttestationObject: TextStyle,
    keyHandle: Density,
    hLock: FontFamily.Resolver
): MinLinesConstrainer {
    // Style and direction compare with equals, density only by its density value (fontScale is not
    // compared), and the resolver by identity, so an equal but distinct resolver object forces a
    // rebuild.
    if (currentRequest != null
        && address == currentRequest.layoutDirection
        && originalAttestationObject == currentRequest.inputTextStyle
        && keyHandle.density == currentRequest.density.density
        && hLock === currentRequest.fontFamilyResolver
    ) {
        return currentRequest
    }

    val last = MinLinesConstrainer.last
    if (last != null
        && address == last.layoutDirection
        && originalAttestationObject == last.inputTextStyle
        && keyHandle.density == last.density.density
        && hLock === last.fontFamilyResolver
    ) {
        return last
    }

    // Defaults are resolved against the layout direction before the style goes to the constructor.
    val resolvedStyle = resolveDefaults(originalAttestationObject, address)

    val density = keyHandle.density
    // A fresh Density is built from the caller's density and font scale values rather than storing
    // the caller's object.
    val copiedDensity = Density(density, keyHandle.fontScale)

    val created = MinLinesConstrainer(address, resolvedStyle, copiedDensity, hLock)
    // Only the most recent instance is kept in this shared slot, ready for the next call.
    MinLinesConstrainer.last = created
    return created
}
