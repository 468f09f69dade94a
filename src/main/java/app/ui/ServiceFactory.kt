/*
 * Builds one value chosen by the index fixed at construction each time invoke is called; every
 * index constructs its object on that call, except 11, which returns the platform's preferences
 * object. Index 7 yields null when there is no application context or no Drive service. Every
 * index outside 0 to 11 falls through to a new ConfigLoader.
 */
package app.ui

import android.content.Context
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.backup.drive.DriveBackupStorage
import app.backup3.GoogleDriveManager
import app.cloud.index.CloudIndex
import app.model2.ConfigLoader
import app.coroutine.ScopeContexts
import app.database2.DatabaseProvider
import album.SearchFragment
import app.flags.Flags
import app.image2.ImageDefaults
import app.model.BackupRecord
import app.playlist.search.PlaylistSearchAdapter
import app.prefs2.CachedPreferences
import app.serialization2.SerializerModule
import app.serialization2.TypedSerializer
import com.google.api.services.drive.Drive
import com.inmobi.media.If
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import strings.StringDecoder
import ui.library.artist.ArtistHeaderView

class ServiceFactory(
    @JvmField val index: Int,
) : Eb.a_2<Any?> {
    override fun invoke(): Any? = when (index) {
        0 -> ResumeTracker.Entry()
        1 -> {
            val defaultMode = SearchFragment.defaultMode
            PlaylistSearchAdapter()
        }
        2 -> CachedPreferences(
            AppContextHolder.context.getSharedPreferences(
                StringDecoder.decode("", ""),
                Context.MODE_PRIVATE,
            )
        )
        3 -> {
            // The same placeholder drawable serves as placeholder, error and fallback image; the
            // chain returns the options, which become the value of this branch.
            val options = com.bumptech.glide.request.RequestOptions()
            options.placeholder(ImageDefaults.placeholder())
                .error(ImageDefaults.placeholder())
                .fallback(ImageDefaults.placeholder())
        }
        // Built with an empty array, so the adapter starts with no child adapters.
        4 -> ConcatAdapter(*arrayOf<RecyclerView.Adapter<*>>())
        5 -> {
            val module = SerializerModule
            TypedSerializer(BackupRecord.Serializer)
        }
        6 -> ArtistHeaderView.ArtistAdapter()
        7 -> {
            val context: Context? = AppContextHolder.context

            // A CloudIndex is built only when both the application context and the Drive service
            // exist; it pairs Drive storage backed by the cache directory with the app database.
            if (context != null) {
                val ds: Drive? = GoogleDriveManager.driveService
                if (ds != null) {
                    val db = DatabaseProvider.getDatabase(context)
                    val cache = context.cacheDir
                    CloudIndex(
                        DriveBackupStorage(
                            ds,
                            cache,
                        ),
                        db,
                    )
                } else {
                    null
                }
            } else {
                null
            }
        }
        8 -> {
            val corner1 = com.google.android.material.shape.RoundedCornerTreatment()
            val corner2 = com.google.android.material.shape.RoundedCornerTreatment()
            val corner3 = com.google.android.material.shape.RoundedCornerTreatment()
            val corner4 = com.google.android.material.shape.RoundedCornerTreatment()
            val edge1 = com.google.android.material.shape.EdgeTreatment()
            val edge2 = com.google.android.material.shape.EdgeTreatment()
            val edge3 = com.google.android.material.shape.EdgeTreatment()
            val edge4 = com.google.android.material.shape.EdgeTreatment()
            // A relative size is a fraction of the shape's smaller side, so 0.5 makes every corner
            // fully round: bounds of 100 by 40 give a radius of 20, a pill shape.
            val cornerSize = RelativeCornerSize(0.5f)
            val shape = ShapeAppearanceModel.builder()

            shape.setTopLeftCorner(corner1)
            shape.setTopRightCorner(corner2)
            shape.setBottomRightCorner(corner3)
            shape.setBottomLeftCorner(corner4)
            shape.setTopLeftCornerSize(cornerSize)
            shape.setTopRightCornerSize(cornerSize)
            shape.setBottomRightCornerSize(cornerSize)
            shape.setBottomLeftCornerSize(cornerSize)
            shape.setTopEdge(edge1)
            shape.setRightEdge(edge2)
            shape.setBottomEdge(edge3)
            shape.setLeftEdge(edge4)
            // Rounded treatments and half-size corners on all four sides, with plain edges,
            // produce a capsule or circle outline.
            shape.build()
        }
        9 -> If.b()
        10 -> {
            val service = Flags.DEFAULT_FLAGS
            val dispatcher = kotlinx.coroutines.Dispatchers.Main
            // The scope runs on the IO dispatcher combined with the context elements from
            // ScopeContexts.create(); the two locals above are not part of it.
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO.plus(ScopeContexts.create()))
        }
        11 -> {
            val context = AppContextHolder.context
            // The name is the package name plus "_preferences", so a package "a.b" opens
            // "a.b_preferences", the default preferences file Android uses for that package.
            context.getSharedPreferences(
                context.packageName + "_preferences",
                Context.MODE_PRIVATE,
            )
        }
        else -> ConfigLoader()
    }
}
