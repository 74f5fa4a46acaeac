/*
 * Shows each shape Path as a selectable button and passes the tapped Path to the listener. The
 * selection is kept as a reference to the chosen item View rather than to a position.
 */
package com.valvobex.wallpaper.ui.diy.crop

import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R

class ShapeBtnAdapter(val itemClickListener: ItemClickListener) : RecyclerView.Adapter<ShapeBtnHolder>() {
	private val mSvgPaths = ArrayList<Path>()
	/**
	 * This is null until the first bind. After that it holds the View whose isSelected flag was
	 * last set to true.
	 */
	private var mSelectView: View? = null

	fun setPaths(paths: List<Path>) {
		// The new list replaces the old one, and every row is refreshed.
		mSvgPaths.clear()
		mSvgPaths.addAll(paths)
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: ShapeBtnHolder, position: Int) {
		val path = mSvgPaths[position]

		// The first bound item starts out selected
		if (mSelectView == null) {
			mSelectView = holder.itemView
			holder.itemView.isSelected = true
		}

		holder.bind(path)
		// The listener is told first, and then the highlight moves from the old view to the tapped
		// one.
		holder.itemView.setOnClickListener {
			itemClickListener.onItemClick(path)
			mSelectView?.isSelected = false
			it.isSelected = true
			mSelectView = it
		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeBtnHolder {
		val layoutInflater = LayoutInflater.from(parent.context)
		val convertView = layoutInflater.inflate(R.layout.item_crop_shape, parent, false)
		return ShapeBtnHolder(convertView)
	}

	override fun getItemCount(): Int = mSvgPaths.size

	interface ItemClickListener {
		fun onItemClick(path: Path)
	}
}
