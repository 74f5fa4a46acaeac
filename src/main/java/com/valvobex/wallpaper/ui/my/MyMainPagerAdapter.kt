/*
 * Supplies ViewPager2 with three pages and their tab titles. The pages come from the caller's
 * factory, and the titles are read from string resources in the constructor.
 */
package com.valvobex.wallpaper.ui.my

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvobex.wallpaper.R

class MyMainPagerAdapter(
  fragment: Fragment,
  private val factory: (Int) -> Fragment
) : FragmentStateAdapter(fragment) {

  private val tabText = arrayListOf<String>()

  init {
    tabText.add(fragment.getString(R.string.my_wallpaper_diy))
    tabText.add(fragment.getString(R.string.my_wallpaper_saved))
    tabText.add(fragment.getString(R.string.my_wallpaper_liked))
  }

  fun getTabText(position: Int): String {
    // A position outside the three loaded titles returns an empty string instead of throwing, so
    // -1 or 3 both give "".
    return if (position in 0 until tabText.size) tabText[position] else ""
  }

  override fun getItemCount(): Int {
    // The fixed count must stay equal to the number of titles added in init and to the positions
    // the factory can handle.
    return 3
  }

  override fun createFragment(position: Int): Fragment {
    return factory.invoke(position)
  }

  companion object
}
