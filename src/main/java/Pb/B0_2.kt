package Pb

/** The name the code gives kotlinx.coroutines' Job (the minified name for it). */
typealias B0_2 = kotlinx.coroutines.Job
