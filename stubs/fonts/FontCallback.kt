// Stands for Material's TextAppearanceFontCallback as the merged classes implement it
package fonts

import android.graphics.Typeface

interface FontCallback {
    fun onFontRetrieved(e: Typeface?)
}
