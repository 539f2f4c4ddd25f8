/*
 * Builds small Compose UI pieces as two-argument functions picked by an integer slot: texts,
 * icons, a coloured box and one row with an icon and a label. A caller passes the current Composer
 * and an integer flags value to invoke. invoke switches on slotId, then either emits that slot's
 * content or asks the composer to skip to the end of the group. Five slots build a vector icon on
 * first use and store it in a static holder, so later calls reuse the built image instead of
 * rebuilding its path. The companion instances carry no state beyond their slot number, so one
 * shared instance per slot is enough.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import draw.Clipping
import app.functional.BinaryFunction
import graphics.ColorUtils
import graphics.GraphicsHelpers
import graphics.SolidColor
import helpers.NodeHelpers
import icons.ArrowDownIconHolder
import icons.CalendarMonthIconHolder
import icons.CloseIconProvider
import icons.EmailIconHolder
import icons.GroupsIconProvider
import icons.KeyboardArrowUpIconHolder
import icons.MoreIconProvider
import app.auth.RefreshOutlinedIcons
import icons.SearchIconProvider
import icons.ShareIconHolder
import app.auth.SpacingUnits
import layout.Arrangements
import layout.Boxes
import layout.RowMeasurePolicies
import layout.Spacers
import material.Icon
import material.MaterialText
import node.UiNodeSetters
import androidx.compose.runtime.Composer
import runtime.PathBuilder
import runtime.Updater
import shapes.Shapes
import text.FontWeights
import ui.Alignments
import ui.ComposedModifiers
import androidx.compose.ui.Modifier
import vector.CloseNode
import vector.ImageVectorBuilder
import vector.LineToNode
import vector.MoveToNode
import vector.RelativeLineToNode
import vector.VectorDefaults

/**
 * Opting in allows calls to Compose members marked InternalComposeApi, such as the direct Composer
 * node calls in slot 22.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
class SocialUiLambda(val slotId: Int) : BinaryFunction<Any?, Any?, Any?>
{
    /**
     * Holds one named instance per slot number. The numbers must stay aligned with the cases in
     * invoke, because the name alone does not pick the content. Constructing another
     * SocialUiLambda with the same number gives a distinct object that behaves identically.
     */
    companion object
    {
        val SixDigitCodeField = SocialUiLambda(0)
        val CalendarMonthIcon = SocialUiLambda(1)
        // @JvmField exposes the instance to Java as a plain static field. The fields without it
        // are reached from Java through a generated getter on the companion.
        @JvmField val AccentBarContent = SocialUiLambda(2)
        @JvmField val CloseButtonContent = SocialUiLambda(3)
        @JvmField val ProfileIconContent = SocialUiLambda(4)
        @JvmField val GifSearchPlaceholder = SocialUiLambda(5)
        @JvmField val SearchIconContent = SocialUiLambda(6)
        @JvmField val ArrowDownIcon = SocialUiLambda(7)
        @JvmField val ReactionsTitle = SocialUiLambda(8)
        @JvmField val LastFmPlaceholder = SocialUiLambda(9)
        // Slots 10 and 23 issue the same Icon call, so RefreshButton and RefreshActionButton draw
        // the same content.
        val RefreshButton = SocialUiLambda(10)
        val GroupNameField = SocialUiLambda(11)
        val MemberSearchField = SocialUiLambda(12)
        @JvmField val MoreIcon = SocialUiLambda(13)
        @JvmField val EmailIcon = SocialUiLambda(14)
        val GroupsTitle = SocialUiLambda(15)
        // DeleteMessageDialog (16) and DeleteMessageConfirm (24) render the same text with the
        // same arguments, as do ReportUserDialog (17) and ReportUserConfirm (25).
        val DeleteMessageDialog = SocialUiLambda(16)
        val ReportUserDialog = SocialUiLambda(17)
        val ClearButton = SocialUiLambda(18)
        val RefreshButtonPadded = SocialUiLambda(19)
        val GroupsInviteHint = SocialUiLambda(20)
        val ProfileCloseLabel = SocialUiLambda(21)
        val ProfileShareRow = SocialUiLambda(22)
        val RefreshActionButton = SocialUiLambda(23)
        @JvmField
        val DeleteMessageConfirm = SocialUiLambda(24)
        @JvmField
        val ReportUserConfirm = SocialUiLambda(25)
        @JvmField
        val TempRestrictionDialog = SocialUiLambda(26)
        @JvmField
        val SearchInChatPlaceholder = SocialUiLambda(27)
        @JvmField
        val SearchIconButton = SocialUiLambda(28)
        // Slot 29 has no case of its own in invoke and is served by the else branch.
        @JvmField
        val PreviousResultIcon = SocialUiLambda(29)
    }

    /**
     * p1 must be a Composer and p2 a non-null Number, otherwise a cast throws ClassCastException
     * or NullPointerException before anything is emitted. Every branch returns Unit, so callers
     * never get a meaningful result back.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (slotId) {
        // Every branch follows one shape. It emits content unless the low two bits of p2 equal 2
        // and the composer reports skipping, in which case skipToGroupEnd keeps the earlier
        // output. Example: p2 = 6 gives 6 and 3 = 2, so a skipping composer emits nothing new. p2
        // = 1 gives 1, so content is always emitted.
        0 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // The French label is passed through StringResources.translate together with the
                // composer; all other text styling arguments are left at the values shown.
                MaterialText(StringResources.translate("Code à 6 chiffres", p1, 6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        1 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // The holder is read first, and the path is built only while it is still null.
                // After the first build, every later call of this slot goes straight to the Icon
                // call.
                var _calendarIcon = CalendarMonthIconHolder.icon
                if (_calendarIcon == null) {
                    // The icon is laid out on a 24 by 24 viewport, so every coordinate below lies
                    // within 0 to 24 on each axis.
                    val builder = ImageVectorBuilder("Outlined.CalendarMonth", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.defaultFillType
                    val fill = SolidColor(ColorUtils.black)
                    val path = PathBuilder(3)
                    // Traces the outer frame. From (19,4) the relative step of -1 reaches (18,4),
                    // then it goes up to y 2, left 2 to (16,2), down 2 to (16,4), and across to x
                    // 8. A second notch follows at x 6 to 8 before the rounded body down to y 22.
                    path.moveTo(19.0f, 4.0f)
                    path.horizontalLineToRelative(-1.0f)
                    path.verticalLineTo(2.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineTo(8.0f)
                    path.verticalLineTo(2.0f)
                    path.horizontalLineTo(6.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineTo(5.0f)
                    path.curveTo(3.89f, 4.0f, 3.01f, 4.9f, 3.01f, 6.0f)
                    path.lineTo(3.0f, 20.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(14.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.verticalLineTo(6.0f)
                    path.curveTo(21.0f, 4.9f, 20.1f, 4.0f, 19.0f, 4.0f)
                    path.close()
                    // Second subpath: a closed rectangle with corners (5,10) and (19,20). It is
                    // cut from the outer body when filled with the default fill type.
                    path.moveTo(19.0f, 20.0f)
                    path.horizontalLineTo(5.0f)
                    path.verticalLineTo(10.0f)
                    path.horizontalLineToRelative(14.0f)
                    path.verticalLineTo(20.0f)
                    path.close()
                    // Third subpath: a thin band from y 6 to y 8 between x 5 and x 19.
                    path.moveTo(19.0f, 8.0f)
                    path.horizontalLineTo(5.0f)
                    path.verticalLineTo(6.0f)
                    path.horizontalLineToRelative(14.0f)
                    path.verticalLineTo(8.0f)
                    path.close()
                    // Six 2 by 2 squares follow. Each starts at a right edge, steps left 2, up 2,
                    // right 2 and back down. Their x spans are 7 to 9, 11 to 13 and 15 to 17, in
                    // rows y 12 to 14 and y 16 to 18.
                    path.moveTo(9.0f, 14.0f)
                    path.horizontalLineTo(7.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineTo(14.0f)
                    path.close()
                    path.moveTo(13.0f, 14.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineTo(14.0f)
                    path.close()
                    path.moveTo(17.0f, 14.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineTo(14.0f)
                    path.close()
                    path.moveTo(9.0f, 18.0f)
                    path.horizontalLineTo(7.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineTo(18.0f)
                    path.close()
                    path.moveTo(13.0f, 18.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineTo(18.0f)
                    path.close()
                    path.moveTo(17.0f, 18.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineTo(18.0f)
                    path.close()
                    // All subpaths are added as one path with a single black solid fill. The tint
                    // given to Icon later colours the result.
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    _calendarIcon = builder.build()
                    // Storing the built image in the static holder is what makes later calls skip
                    // the path construction above.
                    CalendarMonthIconHolder.icon = _calendarIcon
                }
                // The null second argument leaves the icon without a content description.
                Icon(_calendarIcon, null, null, NativeColors.mutedTint, p1, 3120, 4)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        2 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // The modifier chain is read inside out. Modifier goes first through c_2.n, that
                // result goes through d_2.o with 40f and 4f, then Clipping.clip with Shapes.round,
                // and finally a_2.c with a fixed colour and the rectangle shape.
                Boxes.Box(a_2.c(Clipping.clip(d_2.o(c_2.n(Modifier, 0.0f, 10f, 0.0f, 4f, 5), 40f, 4f), Shapes.round), GraphicsHelpers.color(4282006084L), GraphicsHelpers.rectangleShape), p1, 0)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        3 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // The description comes from the key profile_close with the French text Fermer.
                // Slot 21 uses the same key and icon, but with 19f and a different tint.
                Icon(CloseIconProvider.getIcon(), StringResources.lookup("profile_close", "Fermer", p1, 54), d_2.n(Modifier, 17f), NativeColors.closeTint, p1, 3456, 0)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        4 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Same close icon as slot 3, but with no content description, so it is not
                // announced separately.
                Icon(CloseIconProvider.getIcon(), null, d_2.n(Modifier, 18f), NativeColors.mutedTint, p1, 3504, 0)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        5 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Unlike the plain labels, this text passes an explicit colour and a 15 sp size,
                // which changes the flag values passed after the composer.
                MaterialText(StringResources.translate("Rechercher un GIF", p1, 6), null, NativeColors.mutedTint, SpacingUnits.sp(15), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 3456, 0, 131058)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        6 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                Icon(SearchIconProvider.getIcon(), null, d_2.n(Modifier, 20f), NativeColors.mutedTint, p1, 3504, 0)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        7 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Same lazy build-and-store pattern as slot 1, using its own holder.
                var _arrowDownIcon = ArrowDownIconHolder.icon
                if (_arrowDownIcon == null) {
                    val builder = ImageVectorBuilder("Outlined.ArrowDownward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.defaultFillType
                    val fill = SolidColor(ColorUtils.black)
                    val path = PathBuilder(3)
                    // Traces the arrow. From (20,12) the relative step of (-1.41,-1.41) reaches
                    // (18.59,10.59), then it goes to (13,16.17), up the shaft to (13,4), and left
                    // to (11,4). Next it goes down 12.17 to (11,16.17), then by (-5.58,-5.59) to
                    // (5.42,10.58), then to (4,12). The steps (8,8) to (12,20) and (8,-8) end back
                    // at (20,12).
                    path.moveTo(20.0f, 12.0f)
                    path.lineToRelative(-1.41f, -1.41f)
                    path.lineTo(13.0f, 16.17f)
                    path.verticalLineTo(4.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(12.17f)
                    path.lineToRelative(-5.58f, -5.59f)
                    path.lineTo(4.0f, 12.0f)
                    path.lineToRelative(8.0f, 8.0f)
                    path.lineToRelative(8.0f, -8.0f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    _arrowDownIcon = builder.build()
                    ArrowDownIconHolder.icon = _arrowDownIcon
                }
                // The icon carries the description key mobile_latest_message and uses
                // ColorUtils.contrast rather than a NativeColors tint.
                Icon(_arrowDownIcon, StringResources.lookup("mobile_latest_message", "Dernier message", p1, 54), d_2.n(Modifier, 21f), ColorUtils.contrast, p1, 3456, 0)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        8 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Title-style text: FontWeights.titleWeight is passed as the weight, which is why
                // the flag argument differs from the plain labels.
                MaterialText(StringResources.lookup("reactions_details_title", "Réactions", p1, 54), null, 0L, 0L, null, FontWeights.titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 196608, 0, 131038)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        9 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                MaterialText(StringResources.lookup("lastfm_placeholder", "Pseudo Last.fm", p1, 54), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        10 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // No modifier and a 0L colour are passed, leaving those choices to Icon's defaults
                // as selected by the final flag value.
                Icon(RefreshOutlinedIcons.getIcon(), StringResources.lookup("refresh_page_btn", "Actualiser", p1, 54), null, 0L, p1, 0, 12)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        11 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                MaterialText(StringResources.translate("Nom du groupe", p1, 6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        12 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                MaterialText(StringResources.translate("Rechercher des membres…", p1, 6), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        13 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Both modifier and tint are left unset, and there is no content description.
                Icon(MoreIconProvider.getIcon(), null, null, 0L, p1, 48, 12)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        14 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Third cached icon, built the same way as the calendar and arrow icons.
                var _emailIcon = EmailIconHolder.icon
                if (_emailIcon == null) {
                    val builder = ImageVectorBuilder("Outlined.Email", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.defaultFillType
                    val fill = SolidColor(ColorUtils.black)
                    val path = PathBuilder(3)
                    // Outer body: a rectangle from x 2 to 22 and y 4 to 20, with each corner
                    // rounded by a 2-unit curve.
                    path.moveTo(22.0f, 6.0f)
                    path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.lineTo(4.0f, 4.0f)
                    path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.verticalLineToRelative(12.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(16.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.lineTo(22.0f, 6.0f)
                    path.close()
                    // Second subpath: a triangle from (20,6) to (12,11) to (4,6), closed by the
                    // 16-unit step back to (20,6).
                    path.moveTo(20.0f, 6.0f)
                    path.lineToRelative(-8.0f, 5.0f)
                    path.lineToRelative(-8.0f, -5.0f)
                    path.horizontalLineToRelative(16.0f)
                    path.close()
                    // Third subpath: from (20,18) to (4,18), up to (4,8), to (12,13), to (20,8),
                    // then down 10 back to (20,18).
                    path.moveTo(20.0f, 18.0f)
                    path.lineTo(4.0f, 18.0f)
                    path.lineTo(4.0f, 8.0f)
                    path.lineToRelative(8.0f, 5.0f)
                    path.lineToRelative(8.0f, -5.0f)
                    path.verticalLineToRelative(10.0f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    _emailIcon = builder.build()
                    EmailIconHolder.icon = _emailIcon
                }
                Icon(_emailIcon, null, null, 0L, p1, 48, 12)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        15 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // The description comes from groups_title, and the tint is NativeColors.accent.
                Icon(GroupsIconProvider.getIcon(), StringResources.lookup("groups_title", "Groupes", p1, 54), d_2.n(Modifier, 20f), NativeColors.accent, p1, 3456, 0)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        16 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Deletion confirmation title; slot 24 repeats this exact call.
                MaterialText(StringResources.lookup("confirm_delete_message", "Supprimer définitivement ce message ?", p1, 54), null, 0L, 0L, null, FontWeights.titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 196608, 0, 131038)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        17 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                MaterialText(StringResources.lookup("confirm_report_user", "Voulez-vous vraiment signaler cet utilisateur ?", p1, 54), null, 0L, 0L, null, FontWeights.titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 196608, 0, 131038)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        18 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Reuses the close icon, but with the clear_btn key as its description.
                Icon(CloseIconProvider.getIcon(), StringResources.lookup("clear_btn", "Effacer", p1, 54), d_2.n(Modifier, 18f), NativeColors.mutedTint, p1, 3456, 0)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        19 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Same refresh icon as slot 10, with an explicit muted tint instead of the
                // default.
                Icon(RefreshOutlinedIcons.getIcon(), StringResources.lookup("refresh_page_btn", "Actualiser", p1, 54), null, NativeColors.mutedTint, p1, 3072, 4)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        20 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Hint text for a field, using the key groups_invite_hint.
                MaterialText(StringResources.lookup("groups_invite_hint", "Pseudos séparés par une virgule", p1, 54), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        21 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                Icon(CloseIconProvider.getIcon(), StringResources.lookup("profile_close", "Fermer", p1, 54), d_2.n(Modifier, 19f), ColorUtils.contrast, p1, 3456, 0)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        22 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Only slot 22 lays out more than one child. It emits its own Row-style layout
                // node directly through the Composer instead of calling a Row helper.
                val rowModifier = c_2.l(d_2.c, 8f, 0.0f, 2)
                val verticalAlignment = Alignments.verticalAlignment
                // The measure policy combines the horizontal arrangement with the vertical
                // alignment, and it is set on the node below.
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.horizontal, verticalAlignment, p1, 54)
                val composer = p1 as Composer
                // The key hash and local map are read before the node starts, so they describe the
                // enclosing group.
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                // The modifier is materialized against this composer before being written to the
                // node.
                val modifier = ComposedModifiers.materialize(p1, rowModifier)
                val factory = UiNodeSetters.nodeFactory
                // Emit the row layout node, reusing it when not inserting
                composer.startReusableNode()
                // createNode runs only while the composer is inserting, which is the first
                // composition of this group; otherwise useNode takes the node already present.
                // Exactly one of the two must follow startReusableNode.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Each Updater.set applies its setter to the current node, so these calls must
                // come after the node is created or reused.
                Updater.set(p1, UiNodeSetters.setMeasurePolicy, measurePolicy)
                Updater.set(p1, UiNodeSetters.setCompositionLocals, localMap)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                // The key hash is written on insertion, or when the remembered value differs from
                // the current hash. On a recomposition with an unchanged hash this step is
                // skipped.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Updater.set(p1, UiNodeSetters.setModifier, modifier)
                // The icon, spacer and text below are emitted while the row node is open, so they
                // become its children.
                var _shareIcon = ShareIconHolder.icon
                if (_shareIcon == null) {
                    val builder = ImageVectorBuilder("Outlined.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.defaultFillType
                    val fill = SolidColor(ColorUtils.black)
                    val path = PathBuilder(3)
                    // Outline of the share shape. It starts at (18,16.08) and winds through the
                    // three round ends and the two connecting strokes before closing.
                    path.moveTo(18.0f, 16.08f)
                    path.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                    path.lineTo(8.91f, 12.7f)
                    path.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                    // Each reflective curve mirrors the previous control point, which keeps the
                    // round ends smooth with fewer coordinates.
                    path.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f)
                    path.lineToRelative(7.05f, -4.11f)
                    path.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                    path.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                    path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                    path.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f)
                    path.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                    path.lineTo(8.04f, 9.81f)
                    path.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                    path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                    path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                    path.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                    path.lineToRelative(7.12f, 4.16f)
                    path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                    path.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                    path.reflectiveCurveToRelative(2.92f, -1.31f, 2.92f, -2.92f)
                    path.curveToRelative(0.0f, -1.61f, -1.31f, -2.92f, -2.92f, -2.92f)
                    path.close()
                    // The next three subpaths are circles of radius 1, centred at (18,5), (6,12)
                    // and (18,19.02). Each is drawn as four quarter curves and then closed.
                    path.moveTo(18.0f, 4.0f)
                    path.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                    path.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f)
                    path.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f)
                    path.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f)
                    path.close()
                    path.moveTo(6.0f, 13.0f)
                    path.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                    path.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f)
                    path.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
                    path.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f)
                    path.close()
                    path.moveTo(18.0f, 20.02f)
                    path.curveToRelative(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                    path.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f)
                    path.reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
                    path.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    _shareIcon = builder.build()
                    ShareIconHolder.icon = _shareIcon
                }
                // The tint is read once so the icon and the label use the same colour.
                val shareTint = NativeColors.shareTint
                Icon(_shareIcon, null, d_2.n(Modifier, 17f), shareTint, p1, 3504, 0)
                Spacers.Spacer(p1, d_2.r(7f))
                // The label is sized to 12 sp and coloured with the same tint as the icon.
                MaterialText(StringResources.translate("Partager le profil", p1, 6), null, shareTint, SpacingUnits.sp(12), null, null, 0L, null, null, 0L, 2, false, 1, 0, null, p1, 3456, 3120, 120818)
                // endNode closes the node opened by startReusableNode. The skip branch never opens
                // a node, so it must not call endNode.
                composer.endNode()
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        23 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Identical to slot 10.
                Icon(RefreshOutlinedIcons.getIcon(), StringResources.lookup("refresh_page_btn", "Actualiser", p1, 54), null, 0L, p1, 0, 12)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        24 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Identical to slot 16.
                MaterialText(StringResources.lookup("confirm_delete_message", "Supprimer définitivement ce message ?", p1, 54), null, 0L, 0L, null, FontWeights.titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 196608, 0, 131038)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        25 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Identical to slot 17.
                MaterialText(StringResources.lookup("confirm_report_user", "Voulez-vous vraiment signaler cet utilisateur ?", p1, 54), null, 0L, 0L, null, FontWeights.titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 196608, 0, 131038)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        26 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Title text for the temporary restriction dialog, using the key
                // mobile_timeout_title.
                MaterialText(StringResources.lookup("mobile_timeout_title", "Appliquer une restriction temporaire ?", p1, 54), null, 0L, 0L, null, FontWeights.titleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 196608, 0, 131038)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        27 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Placeholder text read from the key mobile_search_in_chat_placeholder.
                MaterialText(StringResources.lookup("mobile_search_in_chat_placeholder", "Rechercher dans la discussion", p1, 54), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 131070)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        28 -> { p1 as Composer
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                // Search icon with an explicit muted tint and no description. Slot 6 uses the same
                // icon but also passes 20f through d_2.n.
                Icon(SearchIconProvider.getIcon(), null, null, NativeColors.mutedTint, p1, 3120, 4)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
        else -> { p1 as Composer
            // Reached for slot 29 and for any slotId outside 0 to 28.
            if (((p2 as Number).toInt() and 0x3) != 0x2 || !(p1 as Composer).skipping) {
                var _arrowUpIcon = KeyboardArrowUpIconHolder.icon
                if (_arrowUpIcon == null) {
                    val builder = ImageVectorBuilder("Outlined.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.defaultFillType
                    val fill = SolidColor(ColorUtils.black)
                    // Path nodes are added to the list directly instead of going through
                    // PathBuilder; the resulting list is passed to addPath the same way.
                    val nodes = ArrayList<Any>(32)
                    // Traces the chevron. From (7.41,15.41) it goes to (12,10.83), then by
                    // (4.59,4.58) to (16.59,15.41), then to (18,14). The step (-6,-6) reaches
                    // (12,8), (-6,6) reaches (6,14), and (1.41,1.41) returns to the start.
                    nodes.add(MoveToNode(7.41f, 15.41f))
                    nodes.add(LineToNode(12.0f, 10.83f))
                    nodes.add(RelativeLineToNode(4.59f, 4.58f))
                    nodes.add(LineToNode(18.0f, 14.0f))
                    nodes.add(RelativeLineToNode(-6.0f, -6.0f))
                    nodes.add(RelativeLineToNode(-6.0f, 6.0f))
                    nodes.add(RelativeLineToNode(1.41f, 1.41f))
                    nodes.add(CloseNode.instance)
                    ImageVectorBuilder.addPath(builder, nodes, fill)
                    _arrowUpIcon = builder.build()
                    // Cached like the other icons, so the node list is built at most once while
                    // the holder keeps its value.
                    KeyboardArrowUpIconHolder.icon = _arrowUpIcon
                }
                // The description comes from mobile_search_previous, and the icon is tinted with
                // the muted colour.
                Icon(_arrowUpIcon, StringResources.lookup("mobile_search_previous", "Résultat précédent", p1, 54), null, NativeColors.mutedTint, p1, 3072, 4)
            } else (p1 as Composer).skipToGroupEnd()
            Unit }
    }

}
