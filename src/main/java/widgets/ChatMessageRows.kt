package widgets

import androidx.compose.runtime.Composer
import app.chat.drawDivider
import app.chat.showStatus
import com.backend.social.nativeapp.ActionFeedback

/**
 * The row pieces the compiled message and notification rows call with an explicit composer:
 * [drawSeparator] = [drawDivider], [ActionFeedbackRow] = [showStatus].
 */
object ChatMessageRows {
    @JvmStatic
    fun drawSeparator(composer: Composer, changed: Int) = P.n3.compose(composer) { drawDivider() }

    @JvmStatic
    fun ActionFeedbackRow(feedback: ActionFeedback?, composer: Composer, changed: Int) =
        P.n3.compose(composer) { showStatus(feedback) }
}
