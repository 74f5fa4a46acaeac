/*
 * Shows the main screen's drawer as a list. It shares DrawerViewModel with the host activity and
 * passes every item list it emits to a new DrawerAdapter, observing only while the fragment's view
 * exists.
 */
package com.valvobex.wallpaper.ui.drawer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R

/** The drawer menu of the main screen; its clicks go to the activity through DrawerViewModel. */
class DrawerFragment : Fragment(R.layout.drawer_fragment) {

    /**
     * Scoped to the activity, so the activity and this fragment use the same instance.
     */
    private val viewModel by activityViewModels<DrawerViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = DrawerAdapter()
        view.findViewById<RecyclerView>(R.id.drawerRecyclerView).adapter = adapter
        viewModel.drawerItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
