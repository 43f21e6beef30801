// Stand-in for the JS app engine's class, which no registry serves.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

/** Base of a module that JS calls; the engine hands it every activity result. */
public abstract class UZModule {
    protected Activity mContext;

    public UZModule(UZWebView webView) {
        mContext = webView.getActivity();
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mContext.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected abstract void onClean();
}
