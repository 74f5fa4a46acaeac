/*
 * True once the activity's final destruction has run; visible only inside the ad module.
 */
package com.valvobex.ad.loader

import android.app.Activity

internal fun destroyed(activity: Activity) = activity.isDestroyed
