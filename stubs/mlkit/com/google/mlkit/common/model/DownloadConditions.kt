// Stand-in for ML Kit (com.google.mlkit), not part of the app: ML Kit is not served by the registries, so
// stubs/mlkit holds only the classes and members the app calls, with the plainest real behaviour.
package com.google.mlkit.common.model

/** Conditions for a model download. The app only builds the default (no conditions). */
class DownloadConditions private constructor() {
    class Builder {
        fun build(): DownloadConditions = DownloadConditions()
    }
}
