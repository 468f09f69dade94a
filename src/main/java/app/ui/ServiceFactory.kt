package app.ui

import android.content.Context
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.backup.drive.DriveBackupStorage
import app.backup3.GoogleDriveManager
import app.cloud.index.CloudIndex
import app.config.ConfigLoader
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
import s5.g_2
import s5.i_2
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
            val options: i3.a_2<i3.e_2> = i3.e_2()
            options.p(ImageDefaults.placeholder())
                .B(ImageDefaults.placeholder())
                .n(ImageDefaults.placeholder()) as i3.e_2
        }
        4 -> ConcatAdapter(*arrayOf<RecyclerView.Adapter<*>>())
        5 -> {
            val module = SerializerModule
            TypedSerializer(BackupRecord.Serializer)
        }
        6 -> ArtistHeaderView.ArtistAdapter()
        7 -> {
            val context: Context? = AppContextHolder.context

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
            val corner1 = s5.h()
            val corner2 = s5.h()
            val corner3 = s5.h()
            val corner4 = s5.h()
            val edge1 = s5.e_2()
            val edge2 = s5.e_2()
            val edge3 = s5.e_2()
            val edge4 = s5.e_2()
            val cornerSize = g_2(0.5f)
            val shape = i_2(0)

            shape.a = corner1
            shape.b = corner2
            shape.c = corner3
            shape.d = corner4
            shape.e = cornerSize
            shape.f = cornerSize
            shape.g = cornerSize
            shape.h = cornerSize
            shape.i = edge1
            shape.j = edge2
            shape.k = edge3
            shape.l = edge4
            shape
        }
        9 -> If.b()
        10 -> {
            val service = Flags.DEFAULT_FLAGS
            val dispatcher: Vb.b_2 = Pb.T_2.a
            Pb.F_2.a(Tb.n_2.a.plus(ScopeContexts.create()))
        }
        11 -> {
            val context = AppContextHolder.context
            context.getSharedPreferences(
                context.packageName + "_preferences",
                Context.MODE_PRIVATE,
            )
        }
        else -> ConfigLoader()
    }
}
