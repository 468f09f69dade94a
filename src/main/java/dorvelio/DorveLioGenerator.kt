package dorvelio

/** Makes today's daily playlist. */
object DorveLioGenerator {
    suspend fun generate() {
        DorveLioRepository.regenerateDailyRecommendSongs()
    }
}
