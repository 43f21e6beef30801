/*
 * Checks the crop flow end to end through CropExample.run: where the file is saved, its format
 * judged by its first two bytes, and a null answer when the crop is cancelled.
 */
package com.xl.yxlCrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Environment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CropTest {

    @Test
    public void galleryCropSavesPngUnderTheGivenPathAndName() throws Exception {
        JSONObject answer = CropExample.run("galleryCrop",
                "{\"savePath\":\"pics\",\"saveName\":\"me\",\"saveFormat\":\"png\"}", Activity.RESULT_OK);
        File file = new File(Environment.getExternalStorageDirectory(), "pics/me.png");
        assertEquals("file://" + file, answer.getString("savePath"));
        // PNG files begin with 0x89 followed by "PNG".
        assertStartsWith(file, 0x89, 'P');
    }

    @Test
    public void takePhotoCropDefaultsToTheAppLabelAndJpeg() throws Exception {
        // The expected path assumes that empty params fall back to org.robolectric.default as both
        // folder and file name, and to JPEG.
        File file = new File(Environment.getExternalStorageDirectory(),
                "org.robolectric.default/org.robolectric.default.jpg");
        JSONObject answer = CropExample.run("takePhotoCrop", "{}", Activity.RESULT_OK);
        assertEquals("file://" + file, answer.getString("savePath"));
        // JPEG files begin with the start-of-image marker FF D8.
        assertStartsWith(file, 0xFF, 0xD8);
    }

    @Test
    public void cancelledCropAnswersNothing() throws Exception {
        // The screen then finishes with RESULT_CANCELED and no answer reaches the callback.
        assertNull(CropExample.run("galleryCrop", "{}", Activity.RESULT_CANCELED));
    }

    private static void assertStartsWith(File file, int first, int second) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Masking with 0xFF turns the signed byte into 0 to 255, so 0x89 compares as 137, not
        // -119.
        assertEquals(first, bytes[0] & 0xFF);
        assertEquals(second, bytes[1] & 0xFF);
    }
}
