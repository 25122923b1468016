/*
 * Opens named SQLite databases for the page, keeps them open in a map by name, and runs statements
 * with bound parameters, answering with the rows as JSON text. execute reads the name from the
 * first object. executeSql opens the database on demand, so a statement works without an earlier
 * open, and close removes and closes the database. Rows come back as an array of objects keyed by
 * column name, with SQLite types mapped to JSON null, long, double or string.
 */
package com.cyvalia.meteor_neutrino_boost.managers.group.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.util.Log;

import com.cyvalia.meteor_neutrino_boost.MainActivity;
import com.cyvalia.meteor_neutrino_boost.lone.utils.IJSManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page's SQLite databases, by name, in the app's databases folder.
 */
public class ISQLManager {

    private enum Action {
        open, executeSql, close, Empty
    }

    private MainActivity activity;
    /**
     * One handle per name; the same name returns the same open database until close removes it.
     */
    private Map<String, SQLiteDatabase> databases = new HashMap<>();

    public ISQLManager(MainActivity activity) {
        this.activity = activity;
    }

    public void execute(String actionAsString, JSONArray args, IJSManager adapter) {
        Action action = Action.Empty;
        try {
            action = Action.valueOf(actionAsString);
        } catch (IllegalArgumentException e) {
            Log.e("PLUGIN", "unexpected error", e);
        }
        try {
            // Every action needs a name, close included; a missing name gets the generic error.
            JSONObject obj = args.getJSONObject(0);
            String name = obj.getString("name");
            switch (action) {
                case open:
                    open(name);
                    adapter.success();
                    break;
                case executeSql:
                    // params may be absent; optJSONArray then gives null and nothing is bound. A
                    // statement with no rows, such as CREATE, answers "[]".
                    adapter.success(executeSql(open(name), obj.getString("sql"), obj.optJSONArray("params")).toString());
                    break;
                case close:
                    // Closing a name that is not open still answers success.
                    SQLiteDatabase db = databases.remove(name);
                    if (db != null) db.close();
                    adapter.success();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            adapter.error("SQL IManager error");
        } catch (SQLException e) {
            // SQLite's own message goes to the page, for example a syntax error near the
            // misspelled word.
            adapter.error(e.getMessage());
        }
    }

    private SQLiteDatabase open(String name) {
        SQLiteDatabase db = databases.get(name);
        if (db == null) {
            // Creates the file in the app's databases folder on first use; the name is taken as
            // given.
            db = activity.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            databases.put(name, db);
        }
        return db;
    }

    /**
     * Runs any statement through a cursor, binding params by type, and gives its rows.
     */
    private JSONArray executeSql(SQLiteDatabase db, String sql, final JSONArray params) throws JSONException {
        JSONArray rows = new JSONArray();
        // A custom factory is used so values can be bound with their types; rawQuery's
        // selectionArgs bind only strings.
        try (Cursor cursor = db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
                // Bind indexes start at 1, so params[0] fills the first ?.
                for (int i = 0; params != null && i < params.length(); i++) {
                    Object value = params.opt(i);
                    // JSON null binds NULL. Integer and Long bind as integers, other numbers such
                    // as 1.5 bind as doubles, and anything else, booleans included, binds as its
                    // text.
                    if (value == null || value == JSONObject.NULL) query.bindNull(i + 1);
                    else if (value instanceof Integer || value instanceof Long) query.bindLong(i + 1, ((Number) value).longValue());
                    else if (value instanceof Number) query.bindDouble(i + 1, ((Number) value).doubleValue());
                    else query.bindString(i + 1, value.toString());
                }
                return new SQLiteCursor(driver, table, query);
            }
        }, sql, null, null)) {
            // Stepping the cursor is what runs the statement, so CREATE or INSERT also execute
            // here and yield no rows.
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            row.put(cursor.getColumnName(i), JSONObject.NULL);
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            // Integers are read as long, so values beyond the int range stay
                            // whole.
                            row.put(cursor.getColumnName(i), cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(cursor.getColumnName(i), cursor.getDouble(i));
                            break;
                        default:
                            // Text columns are read as strings.
                            row.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                rows.put(row);
            }
        }
        return rows;
    }
}
