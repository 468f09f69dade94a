package app.scheduler.util

import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.DependencyDao
import androidx.work.impl.model.WorkSpecDao

// The WorkManager database calls under the short names that the chain cancel (SharedUtils) uses.

fun WorkDatabase.w(): WorkSpecDao = workSpecDao()

fun WorkDatabase.r(): DependencyDao = dependencyDao()

fun WorkSpecDao.i(id: String): WorkInfo.State? = getState(id)

fun WorkSpecDao.k(id: String): Int = setCancelledState(id)

fun DependencyDao.b(id: String): List<String> = getDependentWorkIds(id)
