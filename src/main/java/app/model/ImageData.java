/*
 * Serializable record of one image: its path, folder name, a count, and a selected flag that
 * starts true.
 */
package app.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ImageData implements Serializable {

    public String imagePath;
    public String folderName;
    public int imageCount = 0;
    public boolean selected = true;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String toString() {
        // Without a path it falls back to Object's default text instead of the field listing.
        if (TextUtils.isEmpty(this.imagePath)) {
            return super.toString();
        }
        return "ImageData { imagePath=" + this.imagePath + ",folderName=" + this.folderName + ",imageCount=" + this.imageCount + " }";
    }

}
