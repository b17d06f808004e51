/*
 * Starts the camera, gallery pick and crop screens for a result; each method builds an intent and
 * hands it to start, which sends it through the owner so that the owner's onActivityResult
 * receives the request code.
 */
package com.gardario.haofangfa.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

/**
 * Camera, gallery and crop screens of the system, started for a result by an activity or a
 * fragment (the owner).
 */
public class PhotoUtils {

    private static void start(Object owner, Intent intent, int requestCode) {
        // The owner must be a Fragment or an Activity; any other object fails the Activity cast.
        if (owner instanceof Fragment) {
            ((Fragment) owner).startActivityForResult(intent, requestCode);
        } else {
            ((Activity) owner).startActivityForResult(intent, requestCode);
        }
    }

    public static void takePhoto(Object owner, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo into output instead of returning a small bitmap in the
        // result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The flags grant the camera app read and write access to the output URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(owner, intent, requestCode);
    }

    public static void openAlbum(Object owner, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Limits the pick to images.
        intent.setType("image/*");
        start(owner, intent, requestCode);
    }

    /** Crops the image to the aspect ratio and output size given, into output as JPEG. */
    public static void cropImage(Object owner, Uri source, Uri output, int aspectX, int aspectY, int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // With return-data false the cropped picture is not put into the result intent, only
        // written to output.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        start(owner, intent, requestCode);
    }
}
