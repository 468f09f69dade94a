// Stand-in for WorkManager's minified job-scheduler helper (androidx.work.impl.background.systemjob),
// whose own classes the served library keeps under other names.
package r2;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

public final class a_2 {
    private a_2() {
    }

    /** The job scheduler of WorkManager's jobs (their own namespace from API 34 on). */
    public static JobScheduler a(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (Build.VERSION.SDK_INT >= 34) {
            return scheduler.forNamespace("androidx.work.systemjobscheduler");
        }
        return scheduler;
    }
}
