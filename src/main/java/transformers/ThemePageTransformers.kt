package transformers

import androidx.viewpager2.widget.ViewPager2
import app.themeselect.ThemePreviewFragment

/** The page transformers of the theme preview pagers. */
object ThemePageTransformers {
    /** Shrinks the pages beside the current one (to 85 %). */
    class ScalePageTransformer : ViewPager2.PageTransformer by ThemePreviewFragment.ScalePageTransformer()
}
