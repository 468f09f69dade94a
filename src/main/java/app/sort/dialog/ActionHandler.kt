/*
 * Routes two-argument callbacks by handlerType. 0 applies a sort-option click in
 * SortDialogFragment, 1 restarts a seek coroutine in RecycleBinActivity, and any other value
 * drives PlaybackManager. Each branch casts target and both arguments to the types it expects, so
 * a mismatched pairing fails with ClassCastException. Every branch returns Unit.
 */
package app.sort.dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import media.PlayerHandler
import media.PlayerLog
import musicplayer.musicapp.playmusic.mp3player.business.sort.SortSelectionItemView
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.SeekToPositionCoroutine
import playback.PlaybackManager
import playback.PlaybackRunnable
import strings.StringDecoder

class ActionHandler(@JvmField val target: Any, @JvmField val handlerType: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (handlerType) {
            0 -> {
                with(target as SortDialogFragment) {
                    val itemView = p1 as SortSelectionItemView
                    val option = p2 as SortOption
                    try {
                        // binding!! throws once the view is destroyed; that and any later failure
                        // land in the catch below, which prints the trace and skips the remaining
                        // UI updates.
                        val binding = binding!!
                        // snapshot is the same SortStatus object as sortStatus, so writes through
                        // it change the fragment's state directly.
                        val snapshot = sortStatus
                        val container = binding.optionLayout1

                        // Deselect all children except the clicked view
                        for (i in 0 until container.childCount) {
                            val child = container.getChildAt(i)
                                ?: throw IndexOutOfBoundsException()
                            if (child != itemView) {
                                child.isSelected = false
                            }
                        }

                        // Update sorting preference
                        reversed = option.isRemovable

                        // Direction is reset only when a different key is picked; re-picking the
                        // active key keeps the current order. updateSelection then applies the
                        // reversed flag just assigned, so a listed key with reversed false stores
                        // order -1.
                        if (snapshot.key != option.key) {
                            snapshot.key = option.key

                            // These keys start with order -1
                            val reverseKeys = listOf(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            if (option.key in reverseKeys) {
                                updateSelection(-1)
                            } else {
                                updateSelection(1)
                            }
                        }

                        // Enable the button
                        binding.cancelButton.apply {
                            // Undoes the disabled, 0.4-alpha state that onViewCreated sets when no
                            // option matched the key.
                            isEnabled = true
                            alpha = 1.0f
                        }

                        // Make secondary options visible
                        binding.optionLayout2.visibility = View.VISIBLE
                        binding.dividerView.visibility = View.VISIBLE

                        // Update sub-option titles
                        binding.sortItem1.setTitle(option.getSubtitle(requireContext()))
                        binding.sortItem2.setTitle(option.getTitle(requireContext()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            1 -> {
                with(target as RecycleBinActivity) {
                    // p1 is only type-checked; the key comes from p2 and is widened to Long for
                    // the coroutine.
                    p1 as Int
                    val key = p2 as Int

                    // Cancelling the previous job first leaves at most one seek launched from here
                    // still running. The new job belongs to the activity's lifecycleScope.
                    pendingJob?.cancel(null)
                    pendingJob = lifecycleScope.launch(
                        block = SeekToPositionCoroutine(this, key.toLong())
                    )
                }
                return Unit
            }

            else -> {
                with(target as PlaybackManager) {
                    val isPlaying = p1 as Int
                    val position = p2 as Int

                    // The two ints are joined without a separator, so 1 and 25 log as 125.
                    PlayerLog.logTagged("", "$isPlaying$position")
                    // The save and the reset scheduling run synchronously; the runnable runs only
                    // when PlayerHandler.handler later processes it.
                    postSavePlayList(true)
                    PlaybackManager.scheduleReset(this)

                    PlayerHandler.handler.post(PlaybackRunnable(this, isPlaying, position))
                }
                return Unit
            }
        }
    }
}
