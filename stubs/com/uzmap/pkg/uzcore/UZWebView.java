// Stand-in for the JS app engine's class, which no registry serves.
package com.uzmap.pkg.uzcore;

import android.app.Activity;

/** The engine's web view, living in the Activity that is the engine's window. */
public class UZWebView {
    private final Activity activity;

    public UZWebView(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
