package bitmaps

import imaging.ColorOverlayTransformation

/** Masks the bitmap with [color] drawn over it. */
class ColorMaskTransformation(color: Int) : ColorOverlayTransformation(color)
