// Part of the photo picker replacement: shows the chosen photo of a list with the system's viewer
// (ACTION_VIEW).
package com.me.iwf.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class PhotoPreview {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private ArrayList<String> photos;
        private int currentItem;

        public Builder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        // The system viewer has no delete button or title of ours, so these two choices are its own.
        public Builder setShowDeleteButton(boolean showDeleteButton) {
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            return this;
        }

        public void start(Activity activity) {
            try {
                // Only the current photo opens; the library's preview pages through the whole
                // list.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(photos.get(currentItem))));
            } catch (ActivityNotFoundException e) {
                // no viewer on this device: nothing to show
            }
        }
    }
}
