/*
 * Lists the running processes that share this app's uid and picks out the current one.
 * getSameUidProcesses filters ActivityManager's running processes by uid. It marks the one named
 * like applicationInfo.processName as the default process. getCurrentProcess matches by pid. When
 * no process matches, it builds a record with importance 0, not marked default, named through the
 * API the running SDK level offers.
 */
package datastore

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.android.gms.common.util.ProcessUtils

object ProcessLister {

    @JvmStatic
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
        val currentUid = context.applicationInfo.uid
        val packageName = context.applicationInfo.processName

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                as? ActivityManager

        // A missing ActivityManager or a null process list gives an empty result.
        val activityManagerAsList = activityManager
            ?.runningAppProcesses
            .orEmpty()

        val processes = ArrayList(activityManagerAsList)

        val list = processes

        return ArrayList(
            list
                .filter { it.uid == currentUid }
                .map {
                    ProcessDetails(
                        processName = it.processName,
                        pid = it.pid,
                        importance = it.importance,
                        isDefaultProcess = it.processName == packageName,
                    )
                }
        )
    }

    /** Gets current process info. */
    @JvmStatic
    fun getCurrentProcess(context: Context): ProcessDetails {
        val pid = Process.myPid()

        val list = getSameUidProcesses(context)

        return list.find {
            it.pid == pid
        } ?: ProcessDetails(
            pid = pid,
            importance = 0,
            processName = when {
                // From API 34 the name comes straight from Process. Below that, it uses
                // Application.getProcessName on API 28 and up, then ProcessUtils, then an empty
                // string.
                Build.VERSION.SDK_INT >= 34 ->
                    Process.myProcessName()
                else -> getProcessNameFallback()
            },
            isDefaultProcess = false,
        )
    }


    /** Gets the process name on API levels below 34, or an empty string if it is unknown */
    private fun getProcessNameFallback(): String {
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = Application.getProcessName()
            if (processName != null) {
                return processName
            }
        }
        return ProcessUtils.getMyProcessName() ?: ""
    }



}
