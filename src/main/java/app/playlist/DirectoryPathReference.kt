package app.playlist

import dev.android.player.framework.data.model.Directory
import kotlin.reflect.KMutableProperty1

/**
 * Directory对象的path属性
 */
val DIRECTORY_PATH_REFERENCE: KMutableProperty1<Directory, String> = Directory::path
