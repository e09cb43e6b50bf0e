package com.valrorel.workpointtvos.customs

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class AbstractActivity : AppCompatActivity() {

    protected abstract fun setupView()
    protected abstract fun getContentView(): Int
    protected abstract fun bindListener()
    open fun initialize() {}
    /**
     * Built in onCreate before bindListener and setupView, so show/dismissProgress are only usable
     * after that point; when getContentView() is 0 it is never built and both would throw.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getContentView() == 0)
            return
        setContentView(getContentView())
        setProgressDialog()
        bindListener()
        setupView()
        // initialize runs only on a fresh start, not when restored from saved state.
        if (savedInstanceState == null)
            initialize()
    }

    private fun setProgressDialog() {
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Now Loading...")
        progressDialog.setCancelable(false)
    }

    fun showProgress() {
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    fun dismissProgress() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
