package Ie

/** The app's minified name for a Reactive Streams subscription. */
typealias c_2 = org.reactivestreams.Subscription
