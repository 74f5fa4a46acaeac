/*
 * Builds a NavHostFragment in a bare AppCompatActivity and loads the app's nav_graph into it with
 * one change: an empty Fragment destination with id 1 is added and made the start. No app screen
 * opens until a caller navigates, and all the graph's actions and arguments stay available.
 */
package com.valvobex.wallpaper.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.valvobex.wallpaper.R
import org.robolectric.Robolectric

/** A NavHostFragment in a plain activity, holding the app's graph entered from a blank page. */
fun appGraphHost(): NavHostFragment {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
        .setPrimaryNavigationFragment(host).commitNow()
    val nav = host.navController
    val graph = nav.navInflater.inflate(R.navigation.nav_graph)
    // Id 1 cannot clash with the graph's resource ids, which all have the non-zero package byte
    // 0x7f.
    graph.addDestination(FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
        .apply { id = 1; setClassName(Fragment::class.java.name) })
    graph.setStartDestination(1)
    // Setting the graph navigates to the start destination, the blank page.
    nav.graph = graph
    return host
}
