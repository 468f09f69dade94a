package app.tasks

/** What a task's callbacks belong to. */
interface TaskOwner
