// Stand-in for ML Kit (com.google.mlkit), not part of the app: ML Kit is not served by the registries, so
// stubs/mlkit holds only the classes and members the app calls, with the plainest real behaviour.
package com.google.mlkit.common.model

/** A model the device can download; [modelName] identifies it in [RemoteModelManager]. */
abstract class RemoteModel(val modelName: String) {
    override fun equals(other: Any?): Boolean =
        other is RemoteModel && other.javaClass == javaClass && other.modelName == modelName

    override fun hashCode(): Int = 31 * javaClass.hashCode() + modelName.hashCode()
}
