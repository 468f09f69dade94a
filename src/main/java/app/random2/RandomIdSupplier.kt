package app.random2

import kotlin.random.Random

object RandomIdSupplier : () -> Int {
    // Random value in the range [0x10000, Int.MAX_VALUE]
    override fun invoke(): Int {
        return Random.nextInt(0x7FFF0000) + 0x10000
    }
}
