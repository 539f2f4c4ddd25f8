/*
 * Passes the list state and offset, as a Float, to F2.c3_2.a.
 */
package com.backend.social.nativeapp

import androidx.compose.foundation.lazy.LazyListState

suspend fun animateFloatOffset(scrollState: LazyListState, x: Int) {
    F2.c3_2.a(scrollState, x.toFloat())
}
