package Pb

/** The name the code gives kotlinx.coroutines' CoroutineScope (the minified name for it). */
typealias E_2 = kotlinx.coroutines.CoroutineScope
