package app.callbacks2

object ThrowableConsumer : db.f_2<Throwable> {
    // Errors reaching this consumer are deliberately ignored.
    override fun accept(value: Throwable) {
    }
}
