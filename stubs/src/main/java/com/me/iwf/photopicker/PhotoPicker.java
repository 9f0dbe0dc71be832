// Replacement of the photo picker library (no registry serves it), written from its callers:
// start() opens PhotoPickerActivity, which lets the system picker choose the images and answers
// the caller's request code with their file paths in the "SELECTED_PHOTOS" extra.
package com.me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int photoCount = 1;

        public Builder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        // The system picker offers its own camera and preview, so these two choices are its own.
        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
