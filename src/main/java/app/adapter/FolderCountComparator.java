/*
 * Orders FolderCount entries by ascending image count, so a count of 3 sorts before 10, because
 * the subtraction gives a negative value when the first count is smaller.
 */
package app.adapter;

import java.util.Comparator;

import app.model.FolderCount;

public class FolderCountComparator implements Comparator<FolderCount> {

    public final FolderAdapter adapter;

    public FolderCountComparator(FolderAdapter folderAdapter) {
        this.adapter = folderAdapter;
    }

    @Override
    public int compare(FolderCount folderCount, FolderCount folderCount2) {
        return folderCount.getCount() - folderCount2.getCount();
    }
}
