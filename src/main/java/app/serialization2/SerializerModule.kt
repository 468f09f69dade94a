package app.serialization2

/** The module that names the app's serializers. */
object SerializerModule
