package com.google.gson.internal

/** The minified name of Gson's UnsafeAllocator: [a] makes an instance without calling a constructor. */
class k {
    object Allocator {
        fun a(type: Class<*>): Any = UnsafeAllocator.INSTANCE.newInstance(type)
    }

    companion object {
        @JvmField
        val a = Allocator
    }
}
