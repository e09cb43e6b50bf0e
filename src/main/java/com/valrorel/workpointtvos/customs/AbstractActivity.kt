package com.valrorel.workpointtvos.customs

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

abstract class AbstractActivity : AppCompatActivity() {

    protected abstract fun setupView()
    protected abstract val contentView: Int
    protected abstract fun bindListener()
    open fun initialize() {}
    /**
     * Built in onCreate before bindListener and setupView, so show/dismissProgress are only usable
     * after that point; when contentView is 0 it is never built and both would throw.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (contentView == 0)
            return
        setContentView(contentView)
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
