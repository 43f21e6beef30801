/*
 * Runs a two-step flow: pick starts a source screen, picked turns its result into a Uri for the
 * system crop app, and the bitmap the crop app returns is written under external storage. Both
 * results come back to onActivityResult, told apart by request code. The starting intent's
 * savePath, saveName and saveFormat extras choose the file, and the relative path goes back in
 * "paths".
 */
package com.xl.yxlCrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Picks an image, has the system crop it, saves it and answers its path in "paths". */
public class GalleryActivity extends Activity {
    static final int PICK_REQUEST_CODE = 1;
    static final int CROP_REQUEST_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is already waiting for a result, so picking again would start a
        // second screen.
        if (savedInstanceState == null)
            pick();
    }

    void pick() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_REQUEST_CODE);
    }

    Uri picked(Intent data) {
        return data.getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result from either step ends the flow with RESULT_CANCELED, and nothing is
        // saved.
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (requestCode == PICK_REQUEST_CODE) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(picked(data), "image/*");
            intent.putExtra("crop", "true");
            // With return-data the crop app puts the cropped bitmap in the "data" extra, which the
            // crop branch below reads.
            intent.putExtra("return-data", true);
            startActivityForResult(intent, CROP_REQUEST_CODE);
        } else {
            save((Bitmap) data.getParcelableExtra("data"));
            finish();
        }
    }

    private void save(Bitmap bitmap) {
        String saveFormat = getIntent().getStringExtra("saveFormat");
        // With savePath "pics", saveName "me" and saveFormat "png" this is "pics/me.png", relative
        // to external storage; a missing extra concatenates as "null".
        String paths = getIntent().getStringExtra("savePath") + "/"
                + getIntent().getStringExtra("saveName") + "." + saveFormat;
        File file = new File(Environment.getExternalStorageDirectory(), paths);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any format other than "png", including none, gives JPEG; the quality of 100 has no
            // effect on PNG.
            bitmap.compress("png".equals(saveFormat) ? Bitmap.CompressFormat.PNG
                    : Bitmap.CompressFormat.JPEG, 100, out);
            setResult(RESULT_OK, new Intent().putExtra("paths", paths));
        } catch (IOException e) {
            e.printStackTrace();
            // Only a failure to open or write the file lands here, so the caller sees a cancel
            // instead of a path.
            setResult(RESULT_CANCELED);
        }
    }
}
