// Stands for ViewPager2's private PageAwareAccessibilityProvider (its pager)
package viewpaging

import androidx.viewpager2.widget.ViewPager2

/**
 * Holds only the pager; unlike ViewPager2's provider, it adds no accessibility actions or
 * collection info.
 */
class PagerAccessibilityProvider(@JvmField val viewPager: ViewPager2)
