/*
 * Lets the user browse device storage in hidden mode. The top level lists storage volumes, and
 * each directory lists its visible audio files followed by its subdirectories. navigateTo lists a
 * path on a background thread, turns the paths into FileExplorer entries and hands them to the
 * adapter on the main thread, while a second stream fills in each entry's details. currentPath is
 * shared by navigation and back handling, and null or empty means the volume list. rootPaths is
 * filled once in onViewCreated and tells back handling when a volume root has been reached.
 */
package app.hidden.ui

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.dispatch6.ActionDispatcher
import errors.DefaultErrorHandler
import app.fileutil.ShimmerPlaceholder as ListOverlayHelper
import app.prefs.DeviceStorageUtils
import app.prefs.FileExtensions
import app.prefs.ViewUtils
import rxscope.DisposableRegistry
import app.schedulers.AppSchedulers
import app.security.IntegrityChecker
import app.theme.ThemeApplier
import app.ui.special.BaseToolbarListFragment as BaseFragment
import app.hidden.ui.FileExplorerConsumer as ExplorerLoadedConsumer
import bitmaps.ThemeUtils
import dev.android.player.framework.data.model.FileExplorer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.playmusic.audioplayer.base.databinding.ViewCommonEmptyBuilderBinding
import java.io.File
import java.io.FileFilter
import java.util.Arrays

class ExplorerFragment : BaseFragment() {
  @JvmField val adapter = lazy { FileExplorerAdapter() }
  /**
   * Path currently shown. The empty initial value makes the first navigateTo list the storage
   * volumes.
   */
  var currentPath: String? = ""
  /**
   * Detail-loading stream for the entries currently shown. It is replaced on every listing.
   */
  var subscription: LambdaSubscriber<*>? = null
  /**
   * Storage volume paths, added on a background thread in onViewCreated. onBackPressed compares
   * currentPath against them.
   */
  val rootPaths: MutableList<String> = ArrayList()
  override fun onBackPressed() {
    // At the volume list there is nothing to go back to. From a volume root, back returns to the
    // volume list; anywhere else it goes to the parent, e.g. "/storage/emulated/0/Music" goes to
    // "/storage/emulated/0".
    if (TextUtils.isEmpty(currentPath)) return
    else if (rootPaths.contains(currentPath)) {
      currentPath = null
      navigateTo(null)
    } else {
      navigateTo(File(currentPath!!).parent)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    super.onViewCreated(view, savedInstanceState)
    val context: Context = view.context
    // Integrity check: aborts when the read value does not match the expected bytes
    try {
      val token = IntegrityChecker.readToken(context).substring(2261, 2292)
      val actual = token.toByteArray(Charsets.UTF_8)
      val expected = "".toByteArray(Charsets.UTF_8)
      if (System.currentTimeMillis() % 2 == 0L) {
        val checkedLength = IntegrityChecker.random.nextInt(0, actual.size / 2)
        var index = 0
        var result: Int
        while (true) {
          if (index > checkedLength) {
            result = 134217728
            break
          }
          if (actual[index] != expected[index]) {
            result = 16
            break
          }
          index++
        }
        if ((result xor 0x8000000) != 0) {
          IntegrityChecker.fail()
          throw NullPointerException()
        }
      } else if (!Arrays.equals(expected, actual)) {
        IntegrityChecker.fail()
        throw NullPointerException()
      }
    } catch (e: Exception) {
      e.printStackTrace()
      IntegrityChecker.fail()
      throw NullPointerException()
    }
    ThemeApplier.applyTheme(context)



    binding!!.run {
      val toolbar= toolbar
      toolbar.setTitle(R.string.hidden_mode)


      val adapter: FileExplorerAdapter = adapter.value
      recyclerView.adapter = adapter

      val activity = hostActivity
      if (activity != null) {
        val emptyGoneDrawable=activity.getDrawable(R.drawable.empty_library_vec)
        // Combines the empty-library drawable with the folder icon. mutate() gives the folder
        // drawable its own state, so the theme tint does not spread to other drawables loaded from
        // the same resource.
        val iconDrawable = ViewUtils.mergeDrawables(
          emptyGoneDrawable,
          activity.getDrawable(R.drawable.ic_icon_folder_vector)
          ?.mutate()
          ?.apply {
            setTint(ThemeUtils.getDefaultThemeColor(activity))

          }
        )

        // Builds the empty-state view (icon plus message) and attaches it as an overlay on
        // indexRecyclerView.
        ViewCommonEmptyBuilderBinding.inflate(LayoutInflater.from(activity)).apply {
          icon.visibility = View.VISIBLE
          icon.setImageDrawable(iconDrawable)
          message.setText(activity.getString(R.string.explorer_empty_message))
          ListOverlayHelper.attachListOverlay(indexRecyclerView,root)
        }
      }

      // Turns off item animations for this list.
      indexRecyclerView.setItemAnimator(null)
      this@ExplorerFragment.adapter.value.apply {
        clickListener = ActionDispatcher(this@ExplorerFragment, 2)
      }


      // The Boolean from addAll is emitted but ignored. Registering the subscription with
      // DisposableRegistry ties it to this fragment.
      Flowable.fromCallable {
        rootPaths.addAll(DeviceStorageUtils.getStorageVolumePaths(requireActivity()))
      }
        .subscribeOn(AppSchedulers.getBackgroundThreadScheduler()).observeOn(
          AndroidSchedulers.mainThread()).subscribe().also {
          DisposableRegistry.register(this@ExplorerFragment,it)
        }

      // Shows the volume list on first creation, because currentPath starts out empty.
      navigateTo(currentPath)
      setLazyEnabled(false)
    }
  }

  fun navigateTo(path: String?) {
    currentPath = path
    isLoading=!TextUtils.isEmpty(currentPath)

    backPressCallback.apply{
     // The back callback is enabled only inside a path, so back presses at the volume list are not
     // intercepted here.
     isEnabled=!TextUtils.isEmpty(currentPath)
    }
    binding!!.toolbar.subtitle = path ?: ""
    // Without an attached activity, the path, subtitle and flags are still updated, but nothing is
    // listed.
    val fragmentActivity = activity?:return
    // Lists the path's entries on a background thread, wraps them as FileExplorer entries, and
    // delivers them to FileExplorerConsumer on the main thread. Failures go to ErrorLogger.
    val subscription =  Flowable.fromCallable(
      ListFilesCallable(this@ExplorerFragment, fragmentActivity, path)
    )
      .map(PathToExplorerMapper(path))
      .subscribeOn(AppSchedulers.getBackgroundThreadScheduler())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { explorers: List<FileExplorer> ->
        // Replaces the previous detail loading with one for the new entries
        this.subscription?.dispose()
        // doOnNext runs before FileExplorerConsumer receives the same list. Because
        // observeOn(mainThread) posts each loaded entry to a later main-thread turn, setItems
        // always runs before any detail result arrives. Disposing the old stream stops detail
        // loading for the previously shown directory.
        this.subscription = Flowable.fromIterable(explorers).flatMap(
          ExplorerLoadMapper(this@ExplorerFragment)
        )
          .subscribeOn(AppSchedulers.getBackgroundThreadScheduler())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(ExplorerLoadedConsumer(this@ExplorerFragment), LoadErrorConsumer) as LambdaSubscriber<*>
      }
      .subscribe(FileExplorerConsumer(), ErrorLogger)

    // Ties the listing stream's lifetime to this fragment.
    DisposableRegistry.register(this,subscription)
  }

  /**
   * Sends listing failures to DefaultErrorHandler.
   */
  object ErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
      DefaultErrorHandler.logException(
        "NTA=",
        "K3LAaRac",
        throwable
      )
    }
  }
  /**
   * Converts listed paths into FileExplorer entries. The mapper's own path decides whether those
   * entries are volume roots.
   */
  class PathToExplorerMapper(val path:String?) :
    io.reactivex.rxjava3.functions.Function<List<String>, List<FileExplorer>> {
    @Throws(Throwable::class)
    override fun apply(list: List<String>): List<FileExplorer> {
      val pathList:MutableList<FileExplorer> = ArrayList(list.size)
      // The loop variable shadows the property, so this.path is needed below to reach the
      // directory that was listed.
      for (path in list) {
        val root: String = Environment.getExternalStorageDirectory().path
        // The second flag is true for paths outside the primary external storage directory,
        // compared case-sensitively. With root "/storage/emulated/0", "/storage/emulated/0/Music"
        // gives false. The third flag is true only when the listed directory path was null or
        // empty, that is, for volume entries.
        FileExplorer(
          File(path), !path.startsWith(root, false), TextUtils.isEmpty(
            this.path
          )
        )
          .also { pathList.add(it) }
      }
      return pathList
    }
  }

  /**
   * Accepts entries that are not hidden and are either directories or have an allowed extension.
   */
  class VisibleFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {

      return !pathname.isHidden && (FileExtensions.hasAllowedExtension(pathname.absolutePath) || pathname.isDirectory)
    }
  }

  /**
   * Replaces the list contents and jumps back to the top on each navigation.
   */
  private inner class FileExplorerConsumer :
    Consumer<List<FileExplorer>> {
    @Throws(Exception::class)
    override fun accept(explorers: List<FileExplorer>) {
      adapter.value.setItems(explorers)
      indexRecyclerView.scrollToPosition(0)
    }
  }

}
