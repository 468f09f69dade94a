package S0

/** The minified name of media3's AnalyticsListener; [a_2] is its event time. */
interface b_2 {
    class a_2
}
