/*
 * Sets up logging and crash reporting when the app process starts. A Timber debug tree is planted
 * only in debug builds, and then Fabric is started with the Crashlytics kit in every build.
 */
package com.valrorel.workpointtvos

import android.app.Application

import com.crashlytics.android.Crashlytics

import io.fabric.sdk.android.Fabric

import timber.log.Timber

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        initTimber()
        initFabricAndCrashlytics()
    }

    private fun initFabricAndCrashlytics() {
        Fabric.with(this, Crashlytics())
    }

    private fun initTimber() {
        if (BuildConfig.DEBUG) {
            // Log tags carry the calling method name and line number
            Timber.plant(object : Timber.DebugTree() {
                // Tags come out like "MainActivity: onCreate : 42", which is the usual class tag
                // followed by the method and the line.
                override fun createStackElementTag(element: StackTraceElement): String? =
                        super.createStackElementTag(element) + ": " + element.methodName + " : " + element.lineNumber
            })
        }
    }
}
