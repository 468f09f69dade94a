package app.shape

/** A shape that a transform is applied to. */
interface ShapeTarget
