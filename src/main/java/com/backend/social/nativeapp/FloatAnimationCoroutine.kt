package com.backend.social.nativeapp

suspend fun animateFloatOffset(scrollState: y.u_2, x: Int) {
    // x is passed as a Float, so 42 becomes 42.0f.
    F2.c3_2.a(scrollState, x.toFloat())
}
