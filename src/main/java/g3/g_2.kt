package g3

/** Obfuscated `com.google.firebase.FirebaseApp` (null when Firebase is not configured, so push is unavailable). */
typealias g_2 = com.google.firebase.FirebaseApp
