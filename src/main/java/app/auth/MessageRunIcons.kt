package app.auth

import androidx.compose.ui.graphics.vector.ImageVector
import com.backend.social.nativeapp.NativeMessageRun

/** The swipe-to-reply indicator: the hand-drawn auto-mirrored Reply icon. */
val ReplyIcon: ImageVector get() = AutoMirroredReplyIcons.getReply()

/** The bubble starts a run of messages from one sender (NativeMessageRun.first). */
val NativeMessageRun.beginsRun: Boolean get() = first

/** The bubble ends its run (NativeMessageRun.last). */
val NativeMessageRun.endsRun: Boolean get() = last
