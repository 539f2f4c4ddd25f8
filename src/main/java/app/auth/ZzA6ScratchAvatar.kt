package app.auth
import androidx.compose.runtime.Composable
import com.backend.social.nativeapp.BackendClient
@Composable fun UserAvatar(avatarUrl: String, username: String, diameter: Int, client: BackendClient? = null, overlay: (@Composable () -> Unit)? = null, onClick: (() -> Unit)? = null) {}
