/*
 * Opens the program screen for one ProgramTVType. start writes the type's ordinal into an intent
 * extra, and onCreate parses it back and adds a ProgramTVFragment for it.
 */
package com.valrorel.workpointtvos.uitv.program;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrorel.workpointtvos.uitv.base.BaseTvActivity;

public class ProgramTVActivity extends BaseTvActivity {
    private static final String EXTRA_TYPE = "EXTRA_TYPE";

    public static void start(Context context, ProgramTVType type) {
        Intent intent = new Intent(context, ProgramTVActivity.class);
        // The enum travels as its ordinal, so the sender and parse must agree on the constant
        // order.
        intent.putExtra(EXTRA_TYPE, type.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as ordinal 0, and if parse returns null no fragment is added.
        ProgramTVType type = ProgramTVType.Companion.parse(getIntent().getIntExtra(EXTRA_TYPE, 0));
        if (type != null) {
            addFragment(ProgramTVFragment.newInstance(type));
        }
    }
}
