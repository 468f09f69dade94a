// Lives beside its user, TaggedDispatcher: the selection folder is compiled whole, this header view is not yet.
package selection

/** The detail list's header view (it shows the list's source and its selection) under the name the handlers use. */
typealias SelectionView = app.dispatch10.SongsHeaderView
