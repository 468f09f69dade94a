/*
 * Horizontal row that inflates its layout into itself and binds to it. While attached, it
 * subscribes to BackupEvents.localStateSubject and observes on the main thread. Each emission
 * calls the block given to setOnStateChanged. Detaching disposes of the subscription.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewLocalRestoreOperationBinding

/** Row that opens the restore-from-local-file flow. */
class BRLocalRestoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val binding: ViewLocalRestoreOperationBinding

    init {
        orientation = HORIZONTAL
        // The layout is inflated with this row as its parent, so bind(this) finds the layout's
        // views under it.
        inflate(context, R.layout.view_local_restore_operation, this)
        binding = ViewLocalRestoreOperationBinding.bind(this)
    }

    private var onStateChanged: (() -> Unit)? = null
    private var stateDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /** [block] runs whenever a local backup or restore reports a new state, while this view is attached. */
    fun setOnStateChanged(block: () -> Unit) {
        // A later block replaces the earlier one. The subscription reads the field at each
        // emission, so this can be called before or after attach.
        onStateChanged = block
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Any earlier subscription is disposed of first, so repeated attaches keep only one.
        stateDisposable?.dispose()
        stateDisposable = app.backup.BackupEvents.localStateSubject
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onStateChanged?.invoke() }, { })
    }

    override fun onDetachedFromWindow() {
        stateDisposable?.dispose()
        stateDisposable = null
        super.onDetachedFromWindow()
    }
}
