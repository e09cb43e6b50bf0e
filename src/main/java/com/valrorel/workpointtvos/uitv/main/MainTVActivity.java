/*
 * Entry screen of the TV interface. It only adds the main browse fragment through the base
 * activity's addFragment.
 */
package com.valrorel.workpointtvos.uitv.main;

import android.os.Bundle;

import com.valrorel.workpointtvos.uitv.base.BaseTvActivity;

public class MainTVActivity extends BaseTvActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(MainTVFragment.newInstance());
    }
}
