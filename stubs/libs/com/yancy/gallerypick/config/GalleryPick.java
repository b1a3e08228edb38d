// Stand-in for GalleryPick: lists the image files of the configured folder for the user to pick one.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * open() calls onStart, then shows the jpg/jpeg/png/webp files of the folder by name. A pick gives
 * onSuccess with its absolute path, then onFinish; no image there, or dismissing the list, gives
 * onCancel, then onFinish.
 */
public class GalleryPick {

    private static final GalleryPick INSTANCE = new GalleryPick();

    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public void open(Activity activity) {
        final IHandlerCallBack callBack = galleryConfig.getIHandlerCallBack();
        File folder = galleryConfig.getFilePath() != null
                ? new File(Environment.getExternalStorageDirectory(), galleryConfig.getFilePath())
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        callBack.onStart();
        final List<File> images = new ArrayList<>();
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) {
                images.add(file);
            }
        }
        if (images.isEmpty()) {
            callBack.onCancel();
            callBack.onFinish();
            return;
        }
        Collections.sort(images);
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = images.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.onSuccess(Arrays.asList(images.get(which).getAbsolutePath()));
                        callBack.onFinish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callBack.onCancel();
                        callBack.onFinish();
                    }
                })
                .show();
    }
}
