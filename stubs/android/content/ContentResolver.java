// Stand-in for the device framework's ContentResolver: the providers' rows, kept in memory.
package android.content;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentResolver {
    private final Map<String, ContentValues> rows = new LinkedHashMap<>();
    private long lastId = 0;

    public Uri insert(Uri table, ContentValues values) {
        Uri row = Uri.parse(table + "/" + (++lastId));
        ContentValues copy = new ContentValues();
        copy.putAll(values);
        rows.put(row.toString(), copy);
        return row;
    }

    public int update(Uri row, ContentValues values, String where, String[] selectionArgs) {
        // Ignores where and selectionArgs and always returns 1, whereas Android returns the count
        // the provider reports.
        rows.get(row.toString()).putAll(values);
        return 1;
    }

    public int delete(Uri row, String where, String[] selectionArgs) {
        return rows.remove(row.toString()) == null ? 0 : 1;
    }

    public List<ContentValues> query(Uri table) {
        List<ContentValues> found = new ArrayList<>();
        for (Map.Entry<String, ContentValues> row : rows.entrySet()) {
            if (row.getKey().startsWith(table + "/")) {
                found.add(row.getValue());
            }
        }
        return found;
    }
}
