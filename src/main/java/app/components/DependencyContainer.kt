package app.components

/** The app's name for Firebase's component container, which a registrar's factory builds its component from. */
typealias DependencyContainer = com.google.firebase.components.ComponentContainer
