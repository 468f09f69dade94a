package app.rx

/** The stream helper under the name the kind-switch code uses. */
typealias StreamHelper = RxHelper
