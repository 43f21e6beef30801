/*
 * Drives one JS call through the crop module under Robolectric, playing the calling window and
 * each outside app. run builds the screen the module started, feeds it a scripted source result
 * and then a crop result, hands the screen's final result to the module, and returns what reached
 * the JS callback.
 */
package com.xl.yxlCrop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start: plays the JS app engine and the phone's gallery, camera and crop apps (README). */
@RunWith(RobolectricTestRunner.class)
public class CropExample {

    /** Makes one JS call and runs the screen that it starts; returns what JS got, or null. */
    static JSONObject run(String method, String params, int cropResultCode) throws Exception {
        Activity window = Robolectric.buildActivity(Activity.class).setup().get();
        APIModuleCrop module = new APIModuleCrop(new UZWebView(window));
        UZModuleContext call = new UZModuleContext(params);
        // The JS name maps to a public method named jsmethod_ plus that name, so "galleryCrop"
        // calls jsmethod_galleryCrop; an unknown name throws NoSuchMethodException.
        APIModuleCrop.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, call);

        // The module must have started a screen for result from window; that intent's component
        // names the class to build, and passing the intent on gives the screen the same extras.
        ShadowActivity.IntentForResult started = shadowOf(window).getNextStartedActivityForResult();
        Class<? extends Activity> screenClass =
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(screenClass, started.intent).setup().get());
        // The gallery answers with the picked image, the camera with OK alone.
        Intent source = screen.getNextStartedActivity();
        // The image id 1 is only a Uri for the crop intent, and no image is read from it.
        screen.receiveResult(source, Activity.RESULT_OK, Intent.ACTION_PICK.equals(source.getAction())
                ? new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"))
                : null);
        // The crop app can crop only an image that it is given.
        Intent crop = screen.getNextStartedActivity();
        // A null Uri therefore ends as a cancel, and so as a null answer; otherwise cropResultCode
        // decides, and the 8x8 bitmap is what gets saved.
        screen.receiveResult(crop, crop.getData() == null ? Activity.RESULT_CANCELED : cropResultCode,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

        // The result code and intent are whatever the screen last passed to setResult before
        // finishing.
        module.onActivityResult(started.requestCode, screen.getResultCode(), screen.getResultIntent());
        System.out.println("JS got: " + call.answer);
        return call.answer;
    }

    @Test
    public void start() throws Exception {
        // Method and params can be chosen with -Dmethod and -Dparams, and the crop always
        // succeeds.
        run(System.getProperty("method", "galleryCrop"), System.getProperty("params", "{}"), Activity.RESULT_OK);
    }
}
