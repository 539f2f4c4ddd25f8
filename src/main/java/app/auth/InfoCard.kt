/*
 * Renders a full-width card with a semibold title line above a smaller, muted body line, using the
 * app's card colour.
 */
package app.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.backend.social.nativeapp.AppColors

/** A titled info card (an empty group's "Groupe vide" notice). */
@Composable
fun showInfoCard(title: String, text: String) {
    // Padding is applied twice: the first 16 dp is the margin outside the rounded background, and
    // the second is the space between that background and the text.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp).background(AppColors.card, RoundedCornerShape(14.dp)).padding(16.dp),
    ) {
        Text(title, color = AppColors.text, fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
        Text(text, color = AppColors.muted, fontSize = 13.sp)
    }
}
