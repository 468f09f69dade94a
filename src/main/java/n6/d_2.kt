package n6

/** The minified name of Firebase's ComponentFactory: [k] builds the component from the container. */
fun interface d_2<T> {
    fun k(container: r_2): T
}
