/*
 * Pairs a folder name with a count, set once by the constructor and read through getCount or the
 * public fields.
 */
package app.model;

public class FolderCount {

    public String folderName;
    public int count;

    public int getCount() {
        return count;
    }

    public FolderCount(String folderName, int count) {
        this.folderName = folderName;
        this.count = count;
    }

}
