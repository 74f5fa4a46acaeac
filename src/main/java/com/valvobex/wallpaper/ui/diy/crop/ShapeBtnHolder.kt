/*
 * Holds one shape-button row and passes its Path to the PathView in the inflated item layout, so
 * each bind redraws that view.
 */
package com.valvobex.wallpaper.ui.diy.crop

import android.graphics.Path
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ui.diy.crop.widget.PathView

class ShapeBtnHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	private val mPathView: PathView = itemView.findViewById(R.id.pv_crop_shape)

	fun bind(path: Path) {
		mPathView.setPath(path)
	}
}
