/*
 * Creates view models by reflection. The first public constructor of the requested class is read,
 * each parameter type is matched to a value the factory holds, and the constructor is called with
 * those values. The extension functions build the factory from a fragment or an activity and take
 * the application from it. The fragment version can also pass another saved-state owner and a feed
 * page.
 */
package com.valvobex.wallpaper

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.xm.play.billing.Billing
import com.xm.play.billing.BillingRepository

/**
 * Builds any view model of the app through its constructor, handing each parameter by its type:
 * the application, the repository, the billing repository, the feed page (String) or the
 * SavedStateHandle.
 */
class ViewModelFactory(
    private val app: WallpaperApplication,
    private val page: String,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Only the first constructor that reflection reports is used, and first() throws when the
        // class has no public constructor.
        val constructor = modelClass.constructors.first()
        val args = constructor.parameterTypes.map {
            when {
                // isAssignableFrom tests whether the parameter type is a supertype of
                // WallpaperApplication, so a parameter declared as Application or Context also
                // receives the app.
                it.isAssignableFrom(WallpaperApplication::class.java) -> app
                it == WallpapersRepository::class.java -> ServiceLocator.provideWallpapersRepository(app)
                it == BillingRepository::class.java -> Billing.billingRepository
                // Every String parameter receives page, which is empty when the factory comes from
                // an activity.
                it == String::class.java -> page
                it == SavedStateHandle::class.java -> handle
                else -> throw IllegalArgumentException("No ${it.name} for ${modelClass.name}")
            }
        }
        // cast checks the new instance against modelClass. A parameter that no branch matches has
        // already thrown, naming both the type and the class.
        return modelClass.cast(constructor.newInstance(*args.toTypedArray()))!!
    }
}

fun Fragment.getViewModelFactory(owner: SavedStateRegistryOwner = this, page: String = ""): ViewModelProvider.Factory =
    ViewModelFactory(requireActivity().application as WallpaperApplication, page, owner)

fun ComponentActivity.getViewModelFactory(): ViewModelProvider.Factory =
    ViewModelFactory(application as WallpaperApplication, "", this)

