/*
 * Renders one session device as a column with its platform label, a shortened address and its last
 * activity time. Every session other than the current one also gets a revoke button. Apart from
 * busy, the state holders passed in are not read here; they are only handed to the revoke
 * callback.
 */
package com.backend.social.nativeapp

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DeviceInfoRenderer(
    device: NativeSessionDevice,
    sessions: MutableState<*>,
    statusMessage: MutableState<*>,
    errorMessage: MutableState<*>,
    pendingSession: MutableState<*>,
    busy: MutableState<Boolean>,
    confirmDialog: MutableState<*>,
    revokeTarget: MutableState<*>,
    reloadTrigger: MutableState<*>
) {
    Column(
        Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        val platform = device.userAgent
        // The user agent is matched whole and case-insensitively, so "android" matches but
        // "Android 14" falls to the unknown label. An "iPhone" or empty value gives an empty
        // label, which leaves only the current suffix.
        val deviceLabel = when {
            platform.equals("Android", ignoreCase = true) -> localizedString("device_android", "Appareil mobile Android")
            platform.equals("iPhone", ignoreCase = true) || platform.equals("", ignoreCase = true) -> ""
            platform.equals("Windows", ignoreCase = true) -> localizedString("device_windows", "PC Windows")
            platform.equals("Mac", ignoreCase = true) -> localizedString("device_mac", "Mac")
            platform.equals("Linux", ignoreCase = true) -> localizedString("device_linux", "Ordinateur Linux")
            else -> localizedString("device_unknown", "Appareil inconnu")
        }
        val isCurrent = device.isCurrent
        val currentSuffix = if (isCurrent) localizedString("mobile_device_current_suffix", " \u00b7 Actuel") else ""
        Text(
            deviceLabel + currentSuffix,
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = S0.t_2.l
        )

        // Only the first two groups of the address are shown.
        val ip = device.ip
        val dotCount = ip.count { it == '.' }
        val maskedIp = when {
            dotCount == 3 -> {
                val parts = ip.split('.')
                "${parts[0]}.${parts[1]}" + ""
            }
            ip.contains(':') -> ip.split(':').take(2).joinToString(":") + ""
            ip.isBlank() -> "masqu\u00e9e"
            else -> "masqu\u00e9e"
        }
        Text(
            "" + maskedIp,
            color = MutedTextColor,
            fontSize = 12.sp
        )

        val lastSeenLabel = localizedString("last_seen_label", "Vu pour la derni\u00e8re fois")
        val lastActive = device.lastActive
        // A blank last-active value falls back to the creation time. The 'T' separator becomes a
        // space and the text is cut to 19 characters, which keeps an ISO timestamp up to its
        // seconds.
        Text(
            lastSeenLabel + ": " + (if (lastActive.isBlank()) device.createdAt else lastActive).replace('T', ' ').take(19),
            color = MutedTextColor,
            fontSize = 12.sp
        )

        if (!isCurrent) {
            val enabled = !busy.value
            // The handler is rebuilt only when one of these keys changes; the dialog, target and
            // reload holders are fixed when it is first created.
            val onRevoke = remember(sessions, statusMessage, errorMessage, pendingSession, device) {
                ChatActionTask(
                    device,
                    confirmDialog,
                    revokeTarget,
                    reloadTrigger,
                    sessions,
                    statusMessage,
                    errorMessage,
                    pendingSession
                )
            }
            // The button is disabled while busy is true, so no revoke can be clicked in that
            // state.
            IconButton(onClick = onRevoke, enabled = enabled) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
