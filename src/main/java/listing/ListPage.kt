package listing

/** A list page whose loading view shows the given words (the search page's hot words) while it loads. */
interface ListPage {
    val loadingView: LoadingView?

    interface LoadingView {
        fun setData(items: MutableList<Any?>)
    }
}
