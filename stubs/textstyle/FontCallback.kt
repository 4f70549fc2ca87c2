// Stands for Material's TextAppearanceFontCallback as the merged classes implement it (not in a package "fonts": Robolectric reads its fonts/ from the class path)
package textstyle

import android.graphics.Typeface

interface FontCallback {
    fun onFontRetrieved(e: Typeface?)
}
