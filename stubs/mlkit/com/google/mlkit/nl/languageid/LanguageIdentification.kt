// Stand-in for ML Kit (com.google.mlkit), not part of the app: ML Kit is not served by the registries, so
// stubs/mlkit holds only the classes and members the app calls, with the plainest real behaviour.
package com.google.mlkit.nl.languageid

/** Entry point for language identifiers. */
object LanguageIdentification {
    @JvmStatic
    fun getClient(): LanguageIdentifier = LanguageIdentifier()
}
