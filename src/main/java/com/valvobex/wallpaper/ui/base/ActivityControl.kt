/*
 * Holds a shared list of live activities so that every instance of one class, or all of them, can
 * be finished from anywhere. Entries are added and removed through addActivity and removeActivity.
 */
package com.valvobex.wallpaper.ui.base

import android.app.Activity

object ActivityControl {
    private var activities: ArrayList<Activity> = ArrayList()

    fun <T : Activity> finishActivity(clazz: Class<T>) {
        // Iterator removal avoids a ConcurrentModificationException while dropping finishing activities
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            // The match is on the exact class name, so subclasses are skipped. A match that is
            // still running is only asked to finish and stays listed until it is removed.
            if (clazz.name == activity.javaClass.name) {
                if (activity.isFinishing) {
                    iterator.remove()
                    continue
                }
                activity.finish()
            }
        }
    }

    fun finishAll() {
        for (activity in activities) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
        activities.clear()
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }
}
