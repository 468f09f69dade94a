package app.auth

/** Listener handed along with a Drive authorization request (ActionDispatcher's application constructor). */
interface AuthorizationCallback
