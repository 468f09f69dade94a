package app.storage2

import android.content.Context
import android.os.storage.StorageManager
import selection.VolumeScanConfig

class StorageManagerVolumes(config: VolumeScanConfig) : StorageScanner(config) {
    override fun roots(context: Context): Set<String> {

        return mutableSetOf<String>().apply {
            try {
                val sm = context.getSystemService(strings.StringDecoder.i("", "")) as StorageManager
                val method = StorageManager::class.java.getMethod(strings.StringDecoder.i("", ""))
                method.isAccessible = true
                val volumes = method.invoke(sm) as Array<*>
                volumes.forEach { path ->
                    if (path != null) add(path.toString())
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
