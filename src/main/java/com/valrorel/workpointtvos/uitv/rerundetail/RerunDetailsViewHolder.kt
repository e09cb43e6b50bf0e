package com.valrorel.workpointtvos.uitv.rerundetail

import androidx.leanback.widget.Presenter
import android.view.View
import android.widget.TextView

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.model.livestream.ProgramObject

class RerunDetailsViewHolder(private val itemView: View) : Presenter.ViewHolder(itemView) {

    /**
     * A null program, or one without a title, leaves every view unchanged, so a recycled holder
     * keeps the previous item's text and colours.
     */
    fun bind(programObject: ProgramObject?) {
        programObject?.let { program ->
            program.title?.let {
                (itemView.findViewById<View>(R.id.tvTitle) as TextView).text = program.title
                (itemView.findViewById<View>(R.id.tvDescription) as TextView).text = program.description
                (itemView.findViewById<View>(R.id.tvDay) as TextView).text = program.onair
                (itemView.findViewById<View>(R.id.tvOnAirTime) as TextView).text = program.onairTime

                // Colours are applied only when the palette exists; otherwise the text keeps
                // whatever colour it already had.
                program.paletteColors?.let {
                    val paletteColors = program.paletteColors
                    (itemView.findViewById<View>(R.id.tvTitle) as TextView).setTextColor(paletteColors!!.titleColor)
                    (itemView.findViewById<View>(R.id.tvDescription) as TextView).setTextColor(paletteColors.textColor)
                    (itemView.findViewById<View>(R.id.tvOnAirTime) as TextView).setTextColor(paletteColors.textColor)
                    (itemView.findViewById<View>(R.id.tvDay) as TextView).setTextColor(paletteColors.textColor)
                }
            }
        }
    }
}
