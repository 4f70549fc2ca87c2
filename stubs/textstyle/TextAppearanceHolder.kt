// Stands for Material's internal text helper behind a TextAppearance font callback
package textstyle

import android.graphics.Typeface

class TextAppearanceHolder {
    var typeface: Typeface? = null

    fun applyTypeface(t: Typeface?) = (typeface != t).also { typeface = t }

    fun refresh(force: Boolean) {}
}
