// Stand-in for the device's media store (Robolectric has none): answers the app's queries from the
// files present in the emulated external storage. The start and the tests register it with
// Robolectric.setupContentProvider(standin.MediaStoreProvider.class, "media").
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Images (.jpg, .jpeg, .png) for MediaStore.Images URIs and audio (.mp3, .m4a, .wav, .aac, .ogg)
 * for MediaStore.Audio URIs, found by walking external storage; hidden files and folders (name
 * starting with ".") are left out, as the device's scanner does. Each row has the asked columns
 * (unknown ones null); the selection is not applied; the first ORDER BY term is.
 */
public class MediaStoreProvider extends ContentProvider {
    static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png");
    static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "wav", "aac", "ogg");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any path without /audio/, video tables and single-item URIs included, gets every image,
        // whereas the real store answers per table and per id.
        boolean audio = uri.getPath().contains("/audio/");
        List<File> files = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), audio ? AUDIO : IMAGES, files);
        // A null projection gives these seven columns, unlike the real store, which returns all of
        // its columns.
        if (projection == null) {
            projection = audio
                    ? new String[]{"_id", "_data", "_display_name", "title", "mime_type", "_size", "duration"}
                    : new String[]{"_id", "_data", "_display_name", "bucket_display_name", "mime_type", "_size", "date_modified"};
        }
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                row[c] = value(files.get(i), i + 1, projection[c]);
            }
            rows.add(row);
        }
        sort(rows, files, sortOrder);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
        return cursor;
    }

    static void walk(File dir, List<String> extensions, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File file : children) {
            // A .nomedia file does not hide its folder here, as it does for the device's scanner.
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                walk(file, extensions, out);
            } else if (extensions.contains(extension(file))) {
                out.add(file);
            }
        }
    }

    static String extension(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    static Object value(File file, long id, String column) {
        String name = file.getName();
        switch (column) {
            // The walk position counted from 1, so ids shift as files come and go, unlike the
            // store's stable row ids.
            case "_id":
                return id;
            case "_data":
                return file.getAbsolutePath();
            case "_display_name":
                return name;
            case "title":
                return name.substring(0, name.lastIndexOf('.'));
            case "bucket_display_name":
                return file.getParentFile().getName();
            case "bucket_id":
                return (long) file.getParentFile().getAbsolutePath().hashCode();
            case "date_modified":
            case "date_added":
                return file.lastModified() / 1000;
            case "_size":
            case "size":
                return file.length();
            // Always 0, whereas the real store gives the track length in milliseconds.
            case "duration":
                return 0L;
            case "mime_type":
                String ext = extension(file);
                if (IMAGES.contains(ext)) {
                    return ext.equals("png") ? "image/png" : "image/jpeg";
                }
                return ext.equals("mp3") ? "audio/mpeg" : ext.equals("m4a") || ext.equals("aac") ? "audio/mp4" : "audio/" + ext;
            default:
                return null;
        }
    }

    static void sort(List<Object[]> rows, List<File> files, String sortOrder) {
        if (sortOrder == null || sortOrder.trim().isEmpty()) {
            return;
        }
        String[] term = sortOrder.split(",")[0].trim().split("\\s+");
        boolean descending = term[term.length - 1].equalsIgnoreCase("DESC");
        List<Object[]> keyed = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            keyed.add(new Object[]{value(files.get(i), i + 1, term[0]), rows.get(i)});
        }
        Collections.sort(keyed, (a, b) -> {
            int order = a[0] instanceof Long ? Long.compare((Long) a[0], (Long) b[0])
                    : String.valueOf(a[0]).compareToIgnoreCase(String.valueOf(b[0]));
            return descending ? -order : order;
        });
        rows.clear();
        for (Object[] pair : keyed) {
            rows.add((Object[]) pair[1]);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
