package app.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material.icons.outlined.Search
import androidx.compose.ui.graphics.vector.ImageVector

// compose: the icon holders ComposableLambdaSwitch reads. The chevron, stop and mic vectors are built
// by their callers on first use and kept here (null until then); the other three are the material icons
// their labels name: "Effacer" (clear the search), "Annuler" (cancel the recording), and the search
// field's unlabelled leading icon.

object ArrowDownIconHolder {
    @JvmField var icon: ImageVector? = null
}

object StopIconHolder {
    @JvmField var icon: ImageVector? = null
}

object MicIconHolder {
    @JvmField var icon: ImageVector? = null
}

object ClearIconHolder {
    @JvmStatic val icon: ImageVector get() = Icons.Outlined.Clear
}

object CancelIconHolder {
    @JvmStatic val icon: ImageVector get() = Icons.Outlined.Cancel
}

object NoLabelIconHolder {
    @JvmStatic val icon: ImageVector get() = Icons.Outlined.Search
}
