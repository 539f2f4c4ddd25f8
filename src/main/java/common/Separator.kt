package common

import androidx.compose.runtime.Composer

/** app.auth.Separator drawn with the composer handed over explicitly (decompiled menu bodies). */
fun Separator(composer: Composer, changed: Int) = P.n3.compose(composer) { app.auth.Separator() }
