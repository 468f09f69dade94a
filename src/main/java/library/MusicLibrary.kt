package library

/** The music library under the name some screens use: the AppGlobals (MusicLibrary.instance is its one instance). */
typealias MusicLibrary = music.library.AppGlobals
