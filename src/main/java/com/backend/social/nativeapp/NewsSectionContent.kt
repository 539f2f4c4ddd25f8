/*
 * Draws a news card for one NativeAppNews item as a Compose function object whose kind picks the
 * layer. Any kind other than 0 emits the outer container, passing surfaceColor and a kind-0 copy
 * of this class with the same news and content. Kind 0 then emits a column node holding an
 * uppercased news label, the translated title and body, and a call that receives content and a
 * NewsButtonContent label. Both layers draw only from news, content and ColorPalette, so the same
 * inputs always give the same card.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.backend.social.nativeapp

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2

class NewsSectionContent(
    val news: NativeAppNews,
    val content: () -> Unit,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, value: Any?): Any {
        val current = composer as Composer
        when (kind) {
            0 -> {
                // Column node: full width, padded, with spaced children
                val columnModifier = c_2.j(d_2.e(f0.n_2.a, 1.0f), 22f)
                val measurePolicy = x.r_2.a(x.j_2.g(10f), f0.b_2.r, current, 54)
                val impl = current as Composer
                // Both values are read before startReusableNode, so what is stored into the new
                // node comes from the enclosing group.
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = f0.a_2.c(current, columnModifier)
                val factory = E0.i.b
                // Opens the column node, which pairs with the endNode at the end of this branch;
                // everything emitted in between becomes a child of the column.
                impl.startReusableNode()
                // On first composition a node is created from factory, and on recomposition the
                // existing node is reused instead.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                T.d_2.T(current, E0.i.e, measurePolicy)
                T.d_2.T(current, E0.i.d, localMap)
                val setKeyHash = E0.i.f
                // The key hash is written only when inserting or when the remembered value
                // differs, so an unchanged node skips the write.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    Z1.a_2.r(keyHash, impl, keyHash, setKeyHash)
                }
                T.d_2.T(current, E0.i.c, materialized)
                // Uppercased after the lookup, so the label shows in capitals whatever case the
                // translation uses.
                val newsLabel = translateWithFallback("app_news_label", "Nouveautés", current, 54).uppercase()
                val labelColor = ColorPalette.labelColor
                val labelSize = D2.E6.b(12)
                val headingWeight = S0.t_2.l
                P.n3.b(newsLabel, null, labelColor, labelSize, null, headingWeight, 0L, null, null, 0L, 0, false, 0, 0, null,
                    current, 200064, 0, 131026)
                // Title and body come from the news item's own keys, with an empty default in
                // place of the French one used for the label.
                P.n3.b(translateWithFallback(news.titleKey, "", current, 48), null, ColorPalette.titleColor, D2.E6.b(19), null,
                    headingWeight, 0L, null, Y0.i(3), 0L, 0, false, 0, 0, null, current, 200064, 0, 130514)
                P.n3.b(translateWithFallback(news.bodyKey, "", current, 48), null, ColorPalette.bodyColor, D2.E6.b(14), null,
                    null, 0L, null, Y0.i(3), 0L, 0, false, 0, 0, null, current, 3456, 0, 130546)
                val buttonModifier = d_2.g(c_2.n(d_2.e(f0.n_2.a, 1.0f), 0.0f, 6f, 0.0f, 0.0f, 13), 48f)
                val buttonShape = E.e_2.b(14f)
                val buttonColors = P.u_2.a(ColorPalette.buttonColor, current)
                // The button label is built from a kind-0 NewsButtonContent for the same news
                // item.
                val buttonLabel = b0.f_2.b(-2046974771, NewsButtonContent(0, news), current)
                P.n1_2.b(content, buttonModifier, false, buttonShape, buttonColors, null, null, null, buttonLabel, current,
                    805306416, 484)
                // Closes the column opened by startReusableNode; without it the composer's start
                // and end node calls no longer pair.
                impl.endNode()
            }
            else -> {
                // Reached for every kind except 0; the nested kind-0 instance emits the column
                // inside this container.
                P.Z2_2.a(
                    null,
                    E.e_2.b(24f),
                    ColorPalette.surfaceColor,
                    0L,
                    0.0f,
                    0.0f,
                    null,
                    b0.f_2.b(
                        2056102899,
                        NewsSectionContent(news, content, 0),
                        current,
                    ),
                    current,
                    12583296,
                    121,
                )
            }
        }
        return Unit
    }
}
