package app.album.more

import app.results.AddOutcome
import java.util.Optional

/** Keeps the outcomes that report songs added; any other result maps to nothing. */
object AddedOutcomeMapper : io.reactivex.rxjava3.functions.Function<Any, Optional<out AddOutcome.Added>> {
    override fun apply(value: Any): Optional<out AddOutcome.Added> = Optional.ofNullable(value as? AddOutcome.Added)
}
