/*
 * Packs several suspend jobs into one callable object: type picks the job, first/second/third hold
 * its inputs, and invoke's receiver supplies a scope or collector where the job needs one. The
 * jobs stream a store's value and its later updates, queue an update to the store's actor and wait
 * for the answer, watch a file's directory from a producer, load the app list, write one long
 * setting, and run a channel flow through a producer coroutine. Every input is cast where it is
 * used, so a type code paired with the wrong objects fails with ClassCastException.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class, kotlinx.coroutines.InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import android.net.Uri
import android.view.InputEvent
import android.widget.ProgressBar
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.r_2
import androidx.recyclerview.widget.RecyclerView
import app.cleanup.CloseAction
import app.core.dispatch.CoroutineLauncher
import app.data.SettingsRepository
import app.files.FileChangeCallback
import app.flow.FlowStep
import app.store.ClosedState
import app.store.DirectoryWatcher
import app.store.FailedState
import app.store.PersistentStore
import app.store.StoreCompletion
import app.store.StorePredicate
import app.store.StoreState
import app.store.StoreTask
import app.store.UninitializedState
import app.store.UpdateMessage
import app.store.ValueState
import app.store.WatchRegistration
import app.stream.FlowWrapper
import kotlinx.coroutines.channels.ClosedSendChannelException
import com.google.android.gms.internal.ads.vv0
import com.garlevel.edgelighting.AppSelectionActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import java.io.File
import kotlinx.coroutines.flow.onCompletion

internal class SuspendTask(
    private val type: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) {
    /**
     * Most jobs return Unit; type 2 returns the acknowledgement it waits for, and type 5 returns
     * the result of edit.
     */
    suspend operator fun invoke(receiver: Any?): Any? {
        when (type) {
            0 -> {
                val launcher = first as CoroutineLauncher
                launcher.dispatcher.registerSource(second as Uri, third as InputEvent)
                return Unit
            }
            1 -> {
                val collector = receiver as FlowCollector<Any?>
                val store = third as PersistentStore
                // Gets the store's current state by running StoreTask in the store scope's
                // context, so a ValueState is emitted before any later update.
                val state = withContext(
                    store.scope.coroutineContext,
                    StoreTask(store, null, 2) as suspend CoroutineScope.() -> StoreState,
                )
                if (state is ValueState) {
                    collector.emit(state.value)
                } else if (state is UninitializedState) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else if (state is FailedState) {
                    throw state.error
                } else if (state is ClosedState) {
                    // A closed store ends this flow with no value and no updates.
                    return Unit
                }
                // Follows the states that come after the one read above
                val updates = FlowStep(
                    FlowStep(
                        FlowStep(StoreTask(store, null, 0), store.cache.flow, 14, false),
                        StorePredicate(2, null, 0),
                        17,
                        false,
                    ),
                    r_2(state, null, 3),
                    16,
                    false,
                )
                // StoreCompletion runs when the update stream finishes, whether it ends normally
                // or with an error.
                collector.emitAll(FlowWrapper(updates).onCompletion(StoreCompletion(store, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit))
                return Unit
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val store = second as PersistentStore
                // The caller suspends on this at the end, so the returned value is whatever
                // completes it for this message.
                val ack = CompletableDeferred<Any?>()
                val message = UpdateMessage(
                    third as suspend (Any?) -> Any?,
                    ack,
                    store.cache.currentState(),
                    scope.coroutineContext,
                )
                val actor = store.actor
                // trySend never suspends. A closed queue rethrows its close cause, or a
                // ClosedSendChannelException if there is none, and any other failure is reported
                // as a failed check.
                val result = actor.queue.trySend(message)
                if (result.isClosed) {
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                if (result.isFailure) {
                    throw IllegalStateException("Check failed.")
                }
                // The first pending message starts the consumer
                if (actor.pending.count.getAndIncrement() == 0) {
                    actor.scope.launch(block = vv0(actor, null, 5) as suspend CoroutineScope.() -> Unit)
                }
                return ack.await()
            }
            3 -> {
                val scope = receiver as ProducerScope<Unit>
                val file = third as File
                val callback = FileChangeCallback(file, 1, scope)
                val parentFile = file.parentFile!!
                val path = parentFile.canonicalFile.path
                // Each canonical directory path has one shared watcher. The lock keeps the lookup,
                // the add and the size check together, so watching starts when the first listener
                // joins.
                synchronized(DirectoryWatcher.lock) {
                    val watcher = DirectoryWatcher.watchers.getOrPut(path) { DirectoryWatcher(path) }
                    watcher.listeners.add(callback)
                    if (watcher.listeners.size == 1) {
                        watcher.startWatching()
                    }
                }
                val registration = WatchRegistration(path, callback)
                // Sends one Unit right away, so the collector gets a signal before any change
                // happens.
                scope.send(Unit)
                // Suspends until the producer is closed or cancelled, then runs CloseAction with
                // the registration.
                scope.awaitClose(CloseAction(2, registration) as () -> Unit)
                return Unit
            }
            4 -> {
                AppSelectionLoader(
                    first as AppSelectionActivity,
                    second as ProgressBar,
                    third as RecyclerView,
                ).load()
                return Unit
            }
            5 -> {
                val settings = first as SettingsRepository
                val key = second as Preferences.Key<Long>
                val value = third as Long
                // Writes the single key inside one edit transaction and returns edit's result.
                return settings.dataStore.edit { it[key] = value }
            }
            else -> {
                val scope = receiver as CoroutineScope
                val collector = second as FlowCollector<Any?>
                val flow = third as ChannelFlow<Any?>
                // A capacity of -3 is replaced by -2 before the channel is built; any other
                // capacity, and the overflow policy, are taken from the flow unchanged.
                val capacity = if (flow.capacity == -3) -2 else flow.capacity
                val channel = Channel<Any?>(capacity, flow.onBufferOverflow)
                // The producer's context joins the receiver scope with the flow's own context.
                val producer = ProducerCoroutine(scope.newCoroutineContext(flow.context), channel)
                // With ATOMIC start, the producer body begins even if cancellation arrives before
                // it runs. The producer also serves as its own receiver.
                producer.start(
                    CoroutineStart.ATOMIC,
                    producer,
                    vv0(flow, null, 14) as suspend ProducerCoroutine<Any?>.() -> Unit,
                )
                // Emits every element the producer sends until its channel closes.
                collector.emitAll(producer)
                return Unit
            }
        }
    }
}
