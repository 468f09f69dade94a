/*
 * Serves as one object behind several callback interfaces, with the kind set by the constructor
 * choosing what runs and how the untyped target and payload fields are cast. In accept, kind 0
 * turns a zero-based queue position into a position-and-size title on a QueueFragment, and any
 * other kind enqueues a list for a genre. get builds a store from a context held inside a
 * MultiDelegate and a dispatcher taken from a provider. onComplete removes a completion source
 * from its owner once the task finishes. Each branch casts without checking, so target and payload
 * must already hold the types that branch expects.
 */
package app.dispatch4

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.cache.FileCache
import app.callbacks.CallbackSource
import app.collections2.CollectionUtils3
import app.coroutine.CoroutineScopes
import app.datastore.ContextCallback
import app.datastore.StoreFactory
import app.dispatch6.SortOrder
import analytics.OnLoadListener as EventReceiver
import app.functional.ValueConsumer
import analytics.OnLoadListener
import player2.PlayerServiceClient
import provider.scoped.DelegatingProvider
import provider.scoped.TypedProvider
import app.scheduler.util.MultiDelegate
import app.storeconfig.DefaultStoreConfig
import strings.StringDecoder
import app.dispatch4.PendingTaskSources as zaaa
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.IdType
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext

class QueueActions : ValueConsumer<Any?>, DelegatingProvider<Any?>, OnCompleteListener<Any?> {
    /**
     * Fixed at construction. accept checks only for 0, so every other value, including 2, 4 and 5,
     * takes the genre-enqueue branch.
     */
    val kind: Int
    /**
     * What target and payload hold depends on kind and on which method is called: a fragment, an
     * activity, a MultiDelegate, a receiver or a completion source.
     */
    var target: Any? = null
    var payload: Any? = null

    /**
     * Kind 5 leaves target and payload null, so they must be assigned before any method that casts
     * them runs.
     */
    constructor() {
        kind = 5
    }

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Does nothing if the bundle has no name string. A missing params bundle becomes an empty one,
     * a string check on params picks target or payload as the receiver, and that receiver gets
     * params and the name. A null receiver is skipped.
     */
    fun handleBundle(bundle: Bundle) {
        Objects.toString(bundle)
        Log.isLoggable("FirebaseCrashlytics", 2)
        val string = bundle.getString("name")
        if (string != null) {
            var bundle2: Bundle? = bundle.getBundle("params")
            if (bundle2 == null) {
                bundle2 = Bundle()
            }
            val receiver: EventReceiver? = if ("" == bundle2.getString("")) {
                this.target as OnLoadListener?
            } else {
                this.payload as FileCache?
            }
            receiver?.onEvent(bundle2, string)
        }
    }

    override fun accept(o: Any?) {
        when (this.kind) {
            0 -> {
                val num = o as Int
                val queueFragment = this.target as QueueFragment
                // The position is zero-based. For example, num 2 with a 10-item payload list gives
                // i = 3 and size = 10, formatted as (3, 10) normally or (10, 3) in right-to-left
                // layouts.
                val i = num + 1
                val size = (this.payload as List<*>).size
                val context = queueFragment.context
                // If the context, resources or configuration is missing, the code falls through to
                // the left-to-right order below.
                if (context != null) {
                    val resources = context.resources
                    if (resources != null) {
                        val configuration = resources.configuration
                        // Right-to-left layouts pass the count before the position
                        if (configuration != null && configuration.layoutDirection == 1) {
                            // binding!! throws if the fragment's view binding has already been
                            // cleared.
                            val titleText = queueFragment.binding!!.titleText
                            val text = String.format(
                                Locale.ENGLISH,
                                StringDecoder.apply("", ""),
                                size, i
                            )
                            StringDecoder.apply("", "")
                            titleText.text = text
                            return
                        }
                    }
                }
                val titleText = queueFragment.binding!!.titleText
                val text = String.format(
                    Locale.ENGLISH,
                    StringDecoder.apply("", ""),
                    i, size
                )
                StringDecoder.apply("", "")
                titleText.text = text
            }

            else -> {
                // The list is copied through CollectionUtils3.toList and enqueued under the
                // genre's id with IdType.Genre, so payload must be a Genre and target an activity.
                val list = o as List<*>
                PlayerServiceClient.enqueue(
                    this.target as AppCompatActivity,
                    CollectionUtils3.toList(list),
                    (this.payload as Genre).id,
                    IdType.Genre
                )
            }
        }
    }

    /**
     * Calls StoreFactory.create on every call and fetches the dispatcher from the payload provider
     * each time, so a caller that needs one shared store must keep the result.
     */
    override fun get(): Any? {
        val context = (this.target as MultiDelegate).target as Context
        val blockingDispatcher = (this.payload as TypedProvider<*>).get() as CoroutineContext
        return StoreFactory.create(
            DefaultStoreConfig.instance, MultiDelegate(
                SortOrder(3),
                16
            ),
            CoroutineScopes.scopeOf(blockingDispatcher),
            ContextCallback(context, 0)
        )
    }

    /**
     * Runs on every completion, success or failure, and removes target from payload.b.
     */
    override fun onComplete(task: Task<Any?>) {
        (this.payload as zaaa).b.remove(this.target as TaskCompletionSource<*>?)
    }

    /**
     * Kind 2 stores the callbacks as target and a new synchronized HashMap as payload, so the map
     * can be shared across threads.
     */
    constructor(callbacks: CallbackSource?) {
        this.kind = 2
        this.payload = Collections.synchronizedMap(HashMap<Any?, Any?>())
        this.target = callbacks
    }

    /**
     * Pairs with onComplete: it captures the owner and the completion source to remove from it.
     */
    constructor(task: zaaa, source: TaskCompletionSource<*>?) {
        this.kind = 4
        this.target = source
        this.payload = task
    }

}
