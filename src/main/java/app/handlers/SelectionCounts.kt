package app.handlers

import app.geometry.Bounds

/** The recommendation's counts kept in a selection's [Bounds]: favorites (left), played (top), total (right). */
var Bounds.favoriteCount: Int
    get() = left
    set(value) {
        left = value
    }

var Bounds.playedCount: Int
    get() = top
    set(value) {
        top = value
    }

var Bounds.totalCount: Int
    get() = right
    set(value) {
        right = value
    }
