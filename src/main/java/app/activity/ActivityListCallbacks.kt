/*
 * Keeps a list of activities in step with the lifecycle once it is registered on the Application;
 * only create and destroy events change the list.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * 记录存活的 Activity，顺序即创建顺序
 */
class ActivityListCallbacks : Application.ActivityLifecycleCallbacks {
    val activities = LinkedList<Activity>()

    val lastActivity: Activity
        get() = activities.last

    fun finishAll() {
        // Works on a copy, so removals that onActivityDestroyed makes to activities cannot disturb
        // this loop.
        activities.toList().forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
