/*
 * Keeps opened activities on a main stack, with two optional group stacks that let a set of pages
 * be closed together. Pages join the main stack through `addActivity`, and join a group through
 * its own add method. Closing a group finishes its members, removes them from the main stack and
 * empties the group. Closing a single page removes it from all three stacks. Each stack stays null
 * until its first add.
 */
package com.elrazo.hkshanghutong.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.util.Log
import java.util.ArrayList
import java.util.Stack

/**
 * activity 管理
 */
object AppManager {

    private val TAG = "AppManager"
    /**
     * The last element is treated as the current page.
     */
    private var activityStack: Stack<Activity>? = null
    private var instance: AppManager? = null
    /**
     * 由 finishAllLoginRemoves 统一结束的页面
     */
    private var loginRemoves: Stack<Activity>? = null

    /**
     * 由 finishAllOtherRemoves 统一结束的页面
     */
    private var otherRemoves: Stack<Activity>? = null


    /**
     * 添加Activity到堆栈
     */
    fun addActivity(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack?.add(activity)
    }

    fun addLoginRemove(activity: Activity) {
        if (loginRemoves == null) {
            loginRemoves = Stack()
        }
        loginRemoves?.add(activity)
    }

    fun addOtherRemove(activity: Activity) {
        if (otherRemoves == null) {
            otherRemoves = Stack()
        }
        otherRemoves!!.add(activity)
    }

    fun finishAllLoginRemoves() {
        if (loginRemoves == null || loginRemoves!!.isEmpty()) {
            return
        }
        // For example, with main [A,B,C] and group [B,C], B and C are finished, main becomes [A]
        // and the group is emptied. `removeAll` also drops duplicate entries, and members never
        // added to main are still finished.
        for (activity in loginRemoves!!) {
            activity?.finish()
        }
        activityStack?.removeAll(loginRemoves!!)
        loginRemoves!!.clear()
    }

    fun finishAllOtherRemoves() {
        if (otherRemoves == null || otherRemoves!!.isEmpty()) {
            return
        }

        for (activity in otherRemoves!!) {
            activity?.finish()
        }
        activityStack?.removeAll(otherRemoves!!)
        otherRemoves!!.clear()
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    fun currentActivity(): Activity? {
        val stack = activityStack
        if (stack == null || stack.isEmpty()) {
            return null
        }
        // The page added most recently, whether or not it is the one on screen.
        return stack.lastElement()
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    fun finishActivity() {
        // Does nothing when the stack is empty, since `currentActivity` then returns null.
        finishActivity(currentActivity())
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            // Drops the page from both groups so a later group close does not finish it again;
            // `remove` deletes only the first occurrence of a page added twice.
            loginRemoves?.remove(activity)
            otherRemoves?.remove(activity)
            activityStack?.remove(activity)
            activity.finish()
        }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(cls: Class<*>) {
        if (activityStack == null) {
            return
        }
        // Matches are collected first because `finishActivity` removes from `activityStack`, and
        // removing while iterating would throw `ConcurrentModificationException`. The class match
        // is exact, so subclasses are left open.
        val removes = ArrayList<Activity>()
        for (activity in activityStack!!) {
            if (activity?.javaClass == cls) {
                removes.add(activity)
            }
        }
        for (activity in removes) {
            finishActivity(activity)
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        if (activityStack == null || activityStack!!.isEmpty()) {
            return
        }

        // Groups are emptied without finishing their members, so a page that is only in a group
        // stays open.
        loginRemoves?.clear()
        otherRemoves?.clear()

        for (activity in activityStack!!) {
            activity?.finish()
        }
        activityStack?.clear()
    }


    /**
     * 退出应用程序
     */
    fun AppExit(context: Context) {
        // Finishes pages, kills this package's background processes, then ends the process. If
        // killing fails, for example with a `SecurityException` when permission is missing, the
        // error is only logged and `System.exit` is skipped.
        try {
            finishAllActivity()
            val activityMgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityMgr.killBackgroundProcesses(context.packageName)
            System.exit(0)
        } catch (e: Exception) {
            Log.e(TAG, "AppExit: Error")
        }

    }

}
