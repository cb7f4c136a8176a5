/*
 * Orders strings alphabetically with case ignored, so "beach" sorts before "Zoo"; FolderAdapter
 * uses it to sort folder names.
 */
package app.adapter;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator<String> {

    public final FolderAdapter adapter;

    public CaseInsensitiveComparator(FolderAdapter folderAdapter) {
        this.adapter = folderAdapter;
    }

    @Override
    public int compare(String str, String str2) {
        return str.compareToIgnoreCase(str2);
    }
}
