package bitmaps

import imaging.BlurTransformation

/** The blur of a window background: shrinks by [sampling], blurs with [radius], tints with [color] when not 0. */
class BlurBgTransformation(sampling: Int, radius: Int, color: Int) : BlurTransformation(sampling, radius, color)
