/*
 * Builds one client when the object is first loaded, sharing the connection pool held by
 * CloudIndex, with fixed values of 30 and 10.
 */
package app.network.config

object ClientConfig {

    @JvmField
    val client: ie.l_2 = run {
        val builder = ie.l_2.a_2()

        builder.b = CloudIndex.connectionPool

        builder.w = je.b_2.b(30L)
        builder.a(30L)
        builder.b(10L)
        builder.z = je.b_2.b(10L)

        builder.f = true

        ie.l_2(builder)
    }
}
