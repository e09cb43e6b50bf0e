/*
 * Fills a leanback row view with a program's title, description, air day and air time. When the
 * program has palette colors, it then recolors those texts from them. Nothing is written when the
 * program or its title is null, so a reused view keeps whatever it showed before.
 */
package com.valrorel.workpointtvos.uitv.rerundetail

import androidx.leanback.widget.Presenter
import android.view.View
import android.widget.TextView

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.model.livestream.ProgramObject

class RerunDetailsViewHolder(private val itemView: View) : Presenter.ViewHolder(itemView) {

    fun bind(programObject: ProgramObject?) {
        programObject?.let { program ->
            program.title?.let {
                itemView.findViewById<TextView>(R.id.tvTitle).text = program.title
                itemView.findViewById<TextView>(R.id.tvDescription).text = program.description
                itemView.findViewById<TextView>(R.id.tvDay).text = program.onair
                itemView.findViewById<TextView>(R.id.tvOnAirTime).text = program.onairTime

                program.paletteColors?.let { paletteColors ->
                    itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(paletteColors.titleColor)
                    itemView.findViewById<TextView>(R.id.tvDescription).setTextColor(paletteColors.textColor)
                    itemView.findViewById<TextView>(R.id.tvOnAirTime).setTextColor(paletteColors.textColor)
                    itemView.findViewById<TextView>(R.id.tvDay).setTextColor(paletteColors.textColor)
                }
            }
        }
    }
}
