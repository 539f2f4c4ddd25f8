package tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

/** The Task-to-coroutine bridge under the name TranslationHelper imports: kotlinx.coroutines.tasks `await()`. */
suspend fun <T> awaitTask(task: Task<T>): T = task.await()
