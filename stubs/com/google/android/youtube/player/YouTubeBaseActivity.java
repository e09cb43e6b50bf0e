// Stand-in for the YouTube player API base activity, written for this project.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty; the real one ties player views to its lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
