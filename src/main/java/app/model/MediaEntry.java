/*
 * Plain holder for one media item's ID, MIME type, name, path and size.
 */
package app.model;

public class MediaEntry {
    public long id;
    public String mimeType;
    public String name;
    public String path;
    public long size;

    public String getPath() {
        return this.path;
    }

}
