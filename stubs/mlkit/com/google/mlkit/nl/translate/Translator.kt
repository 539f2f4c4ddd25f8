// Stand-in for ML Kit (com.google.mlkit), not part of the app: ML Kit is not served by the registries, so
// stubs/mlkit holds only the classes and members the app calls, with the plainest real behaviour.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.RemoteModelManager
import java.io.Closeable

/**
 * Translates from the options' source language to their target language. There is no translation model
 * here: the answer is the input text marked with the language pair, "[fr→en] bonjour". The task fails
 * when the target language's model has not been downloaded (RemoteModelManager), or after close().
 */
class Translator internal constructor(private val options: TranslatorOptions) : Closeable {
    @Volatile
    private var closed = false

    fun translate(text: String): Task<String> {
        if (closed) return Tasks.forException(IllegalStateException("Translator is closed"))
        val target = TranslateRemoteModel.Builder(options.targetLanguage).build()
        if (!RemoteModelManager.getInstance().isModelDownloaded(target).result) {
            return Tasks.forException(IllegalStateException("Model for ${options.targetLanguage} is not downloaded"))
        }
        return Tasks.forResult("[${options.sourceLanguage}→${options.targetLanguage}] $text")
    }

    override fun close() {
        closed = true
    }
}
