package scheduling

/** The transport scheduler's config (delays and job flags per priority). */
typealias SchedulerConfig = com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
