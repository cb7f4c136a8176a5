/*
 * Holds one promoted entry, made of a title, an image URL and a link URL, as plain mutable fields.
 * AppListAdapter shows the title and image, and ItemClickListener opens the link.
 */
package app.adapter2;

public class PromoItem {

    public String title;
    public String imageUrl;
    public String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
