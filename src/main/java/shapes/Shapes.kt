package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape

/** `round` = `CircleShape` (a pill for the 40×4 dp bar it clips; `RoundedCornerShape(50)` draws the same). */
object Shapes {
    @JvmField val round: RoundedCornerShape = CircleShape
}
