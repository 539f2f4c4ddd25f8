// Stand-in for ML Kit (com.google.mlkit), not part of the app: ML Kit is not served by the registries, so
// stubs/mlkit holds only the classes and members the app calls, with the plainest real behaviour.
package com.google.mlkit.common.model

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Collections

/**
 * Keeps the downloaded models of this process in memory: download adds a model, deleteDownloadedModel
 * removes it, isModelDownloaded answers from the set. Every call returns an already completed task.
 */
class RemoteModelManager private constructor() {
    private val downloaded: MutableSet<RemoteModel> = Collections.synchronizedSet(LinkedHashSet())

    /** Completes once [model] is recorded as downloaded; downloading a present model changes nothing. */
    fun download(model: RemoteModel, conditions: DownloadConditions): Task<Void> {
        downloaded.add(model)
        return Tasks.forResult(null)
    }

    fun isModelDownloaded(model: RemoteModel): Task<Boolean> = Tasks.forResult(model in downloaded)

    /** Removes [model]; deleting a model that is not downloaded changes nothing. */
    fun deleteDownloadedModel(model: RemoteModel): Task<Void> {
        downloaded.remove(model)
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = RemoteModelManager()

        @JvmStatic
        fun getInstance(): RemoteModelManager = instance
    }
}
