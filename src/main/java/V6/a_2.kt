package V6

/** The minified name of firebase-messaging's client event extension, the payload that [U6.B_2] encodes. */
typealias a_2 = com.google.firebase.messaging.reporting.MessagingClientEventExtension
