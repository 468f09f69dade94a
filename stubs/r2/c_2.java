// Stand-in for WorkManager's minified system job scheduler (androidx.work.impl.background.systemjob),
// whose own classes the served library keeps under other names.
package r2;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    private c_2() {
    }

    /** Cancels the job [id]. */
    public static void c(JobScheduler jobScheduler, int id) {
        try {
            jobScheduler.cancel(id);
        } catch (Throwable ignored) {
        }
    }

    /** The pending jobs of this app's job service, or null when they cannot be read. */
    public static List<JobInfo> e(Context context, JobScheduler jobScheduler) {
        List<JobInfo> all;
        try {
            all = jobScheduler.getAllPendingJobs();
        } catch (Throwable e) {
            return null;
        }
        if (all == null) {
            return null;
        }
        List<JobInfo> mine = new ArrayList<>();
        for (JobInfo job : all) {
            if (job.getService() != null && context.getPackageName().equals(job.getService().getPackageName())) {
                mine.add(job);
            }
        }
        return mine;
    }
}
