package com.backend.social.nativeapp

/** Snackbar content lambda of ScreenComposables: kind 0 of [MultiContentLambda] shows the snackbar's message. */
typealias HeaderContent = MultiContentLambda
