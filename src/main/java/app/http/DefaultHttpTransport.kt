package app.http

/** Google's HTTP client transport over java.net, under the name the sign-in code uses. */
typealias DefaultHttpTransport = com.google.api.client.http.javanet.NetHttpTransport
