package effects

/** What a listener-backed effect returns to run when it leaves the composition, as the room's socket effect names it. */
typealias DisposeAction = com.backend.social.nativeapp.DisposeAction
