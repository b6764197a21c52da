/*
 * Tracks live activities in creation order so the app can find the newest one, finish all of them
 * or recreate all of them. register installs a lifecycle listener on the Application that appends
 * each activity when it is created and removes it when it is destroyed. Activities created before
 * register is called are never tracked. The list is global state shared by the listener and every
 * method here.
 */
package app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

object BaseActivityManager {

    val activityList = ArrayList<Activity>()

    class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks{
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            activityList.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {


        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            activityList.remove(activity)

        }
    }

    fun finishAll() {
        // Removing through the iterator clears the list without a ConcurrentModificationException;
        // when onActivityDestroyed later removes the same activity it finds nothing, and that
        // removal has no effect.
        val iterator = activityList.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            activity.finish()
            iterator.remove()
        }
    }

    fun getTopActivity(): Activity? {
        return activityList.let {
            if (it.isEmpty()) {
                null
            } else {
                // The last element is the most recently created activity that is still alive,
                // which is not necessarily the one in the foreground.
                it[it.size - 1]
            }
        }
    }

    fun register(app: Application){
        app.registerActivityLifecycleCallbacks(ActivityLifecycleListener())
    }


    fun recreateAll() {
        activityList.forEach {
            it.recreate()
        }
    }

    fun getTopActivityOrThrow(): Activity {
        return getTopActivity() ?: throw IllegalStateException("activity is null")
    }
}
