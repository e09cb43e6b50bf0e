/*
 * Shows the detail screen for one ProgramObject passed in through an Intent extra. start wraps the
 * program with Parceler under the class's simple name. onCreate unwraps it from that same key and
 * hands it to RerunDetailTVFragment. It then picks a background: the program's image loaded into
 * imgBackground when there is one, otherwise a fixed drawable set through GlideBackgroundManager.
 */
package com.valrorel.workpointtvos.uitv.rerundetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import android.widget.ImageView

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.model.livestream.ProgramObject
import com.valrorel.workpointtvos.uitv.base.BaseTvActivity
import com.valrorel.workpointtvos.uitv.base.GlideBackgroundManager
import com.valrorel.workpointtvos.utils.GlideLoader

import org.parceler.Parcels

class RerunDetailTVActivity : BaseTvActivity() {

    internal lateinit var mBackgroundManager: GlideBackgroundManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra key must match the one start writes, or the lookup finds nothing.
        val program = Parcels.unwrap<ProgramObject>(intent
                .getParcelableExtra<Parcelable>(ProgramObject::class.java.simpleName))
        addFragment(RerunDetailTVFragment.newInstance(program))

        // Created before the branch because the fallback below reads it, and a lateinit field
        // throws if read unset.
        mBackgroundManager = GlideBackgroundManager(this)
        if (program != null && program.image != null) {
            GlideLoader.load(applicationContext, program.image, findViewById<ImageView>(R.id.imgBackground))
        } else {
            mBackgroundManager.setBackground(ContextCompat.getDrawable(this, R.drawable.img_main_bg))
        }
    }

    companion object {

        fun start(context: Context, programObject: ProgramObject) {
            val intent = Intent(context, RerunDetailTVActivity::class.java)
            // Parcels.wrap makes the program Parcelable so it fits in the Intent.
            intent.putExtra(ProgramObject::class.java.simpleName, Parcels.wrap(programObject))
            context.startActivity(intent)
        }
    }
}
