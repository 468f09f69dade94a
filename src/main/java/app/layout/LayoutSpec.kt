package app.layout

/** How an event's view is laid out (passed along with an event type). */
interface LayoutSpec

/** The size an event's view takes (passed along with an event type). */
interface SizeSpec
