// Stands for Material's package-private ExtendedFloatingActionButton.Size
package widgets

import android.view.ViewGroup

interface ButtonSize {
    fun getWidth(): Int

    fun getHeight(): Int

    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int

    fun getLayoutParams(): ViewGroup.LayoutParams
}
