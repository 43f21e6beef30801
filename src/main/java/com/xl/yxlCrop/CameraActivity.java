/*
 * Runs the gallery crop flow, but the source image comes from the system camera, which is told to
 * write its photo into a new, empty MediaStore image entry.
 */
package com.xl.yxlCrop;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/** Like GalleryActivity, but the image to crop is shot with the system camera. */
public class CameraActivity extends GalleryActivity {
    private Uri output;

    @Override
    void pick() {
        output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new ContentValues());
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output), PICK_REQUEST_CODE);
    }

    @Override
    Uri picked(Intent data) {
        // The camera result may carry no data, so the Uri made in pick is returned instead of
        // anything read from data.
        return output;
    }
}
