package app.auth

import androidx.compose.runtime.Composer

/** [MessageSkeleton] for code written in the compiled Compose style, which passes its own composer. */
fun MessageSkeleton(composer: Composer, changed: Int) = SkeletonCalls.messageSkeleton(composer, changed)
