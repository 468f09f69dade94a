package app.dispatch4

/** The clear-queue dialog, under the name its cancel button's click case uses. */
typealias BRActivityLambda = ClearQueueDialog
