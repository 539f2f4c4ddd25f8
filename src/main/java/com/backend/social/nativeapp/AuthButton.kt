/*
 * Draws the inside of the sign-in screen's main button: a full-size box with rounded corners and a
 * horizontal red gradient. The box holds either a white spinner while a request runs or a white
 * label chosen from the form mode. The caller owns both the mode state and the loading flag, and
 * this composable only reads them.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.AuthButtonContent(
    mode: MutableState<String>,
    loading: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.horizontalGradient(listOf(GBColors.paletteRed1, GBColors.gradientEnd))),
        contentAlignment = Alignment.Center,
    ) {
        // Loading wins over mode, so the label stays hidden for the whole request whatever mode is
        // set.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White,
                strokeWidth = 2.5.dp,
            )
        } else {
            // Mode strings must match exactly: "register" and "forgot" get their own labels, and
            // every other value falls back to the sign-in label. For example, mode "login" shows
            // ctx("Se connecter").
            val label = when (mode.value) {
                "register" -> ctxKey("no_account", "Créer un compte")
                "forgot" -> ctxKey("mobile_reset_password_action", "Changer le mot de passe")
                else -> ctx("Se connecter")
            }
            Text(label, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
