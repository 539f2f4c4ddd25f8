package com.backend.social.nativeapp

/** Outcome of an operation; [FailureResult] is the failure carrying its message. */
interface ResultType
