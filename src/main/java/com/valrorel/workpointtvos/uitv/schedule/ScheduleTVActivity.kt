/*
 * Hosts the schedule screen by adding a ScheduleTVFragment on creation. start launches it with
 * FLAG_ACTIVITY_NEW_TASK, which lets a Context that is not an Activity start it.
 */
package com.valrorel.workpointtvos.uitv.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.valrorel.workpointtvos.uitv.base.BaseTvActivity

class ScheduleTVActivity : BaseTvActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addFragment(ScheduleTVFragment())
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ScheduleTVActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
