/*
 * Restyles the main activity's toolbar and drawer each time navigation moves to a new destination.
 * On every call it reads the activity's appBarConfiguration and binding, so the configuration must
 * be set before the first destination change arrives.
 */
package app.ui.nav;

import android.os.Bundle;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.AppBarConfiguration;

import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.main.MainActivity;


import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarDestinationListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    public ToolbarDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on each destination change; only the destination's id is used, and the controller and
     * arguments are ignored.
     */
    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        MainActivity activity = this.activity;

        AppBarConfiguration appBarConfiguration = activity.appBarConfiguration;
        // A missing configuration raises an uninitialized-property exception, and the throw after
        // it ends the branch so nothing below runs without a configuration.
        if (appBarConfiguration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appBarConfiguration");
            throw null;
        }

        // Top-level destinations show the menu icon, all others a back arrow
        Set<Integer> topLevelDestinations = appBarConfiguration.getTopLevelDestinations();
        // Matching is by destination id alone, so each top-level id gets the menu icon whatever
        // its arguments.
        if (topLevelDestinations.contains(destination.getId())) {
            activity.getBinding().toolbar.setNavigationIcon(R.drawable.ic_menu);
        } else {
            activity.getBinding().toolbar.setNavigationIcon(R.drawable.ic_wallpaper_detail_back);
        }

        // The drawer is unlocked on the main fragment and locked closed elsewhere
        activity.getBinding().drawerLayout.setDrawerLockMode(destination.getId() == R.id.main_fragment
                ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }
}
