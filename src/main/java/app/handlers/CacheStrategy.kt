package app.handlers

/** How the crash reporter's settings loader treats its cached settings. */
enum class CacheStrategy {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION,
}
