package musicplayer.musicapp.playmusic.mp3player

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.clicks.StorageLessRecommenderDialog
import dev.android.player.app.business.dialog.DialogManager
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.BackupUpgradeDialog
import org.robolectric.Shadows.shadowOf

/**
 * Lays out [activity]'s window at 720x1280 and draws it, and [dialog]'s window centred over it,
 * into target/screens/[name].png.
 */
fun saveScreen(activity: Activity, name: String, dialog: Dialog? = null) {
    val root = activity.window.decorView
    root.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY))
    root.layout(0, 0, 720, 1280)
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    root.draw(canvas)
    dialog?.window?.decorView?.let { box: View ->
        box.measure(MeasureSpec.makeMeasureSpec(root.width * 9 / 10, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(root.height, MeasureSpec.AT_MOST))
        box.layout(0, 0, box.measuredWidth, box.measuredHeight)
        canvas.translate((root.width - box.width) / 2f, (root.height - box.height) / 2f)
        box.draw(canvas)
    }
    val file = java.io.File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("saved $file")
}

/**
 * Takes the start's first-launch backup tip off [main] where the start showed it: its sheet stops at its hidden
 * inflate name and stays pending, so every later commitNow re-runs it; the dialog manager no longer holds it. After another test's sheet the start shows none.
 * The start-up flow goes on off the main thread to its low-storage prompt where the device has 80 MB free or less (each
 * test's [ExitTrap] gives it 1 GB), which would come up at some later point of the test: if it comes, it is let come up
 * here and taken off too, and is no longer the dialog manager's current sheet, which no later sheet would replace.
 * A later start in the same process shows no backup tip and may come to the rate prompt, which goes the same way.
 */
fun dropBackupTip(main: FragmentActivity) = main.supportFragmentManager.run {
    val takeOff = { sheet: Fragment -> runCatching { beginTransaction().remove(sheet).commitNow() }; if (DialogManager.currentDialog?.get() === sheet) DialogManager.currentDialog = null }
    fragments.firstOrNull { it is BackupUpgradeDialog }?.let(takeOff)
    val prompt = { fragments.firstOrNull { it is StorageLessRecommenderDialog } }
    for (wait in 1..40) if (prompt() == null) { Thread.sleep(25); runCatching { shadowOf(Looper.getMainLooper()).idle() } } else break
    prompt()?.let(takeOff)
    // a later start in the same process goes on to another prompt (the rate prompt): the sheet that the start left up goes too,
    // and one that went without its dismiss (stopped at its hidden inflate name) is forgotten, as a dismiss would
    (DialogManager.currentDialog?.get() as? Fragment)?.let { if (it in fragments) takeOff(it) else DialogManager.currentDialog = null }
}
