// Stand-in for xUtils 2 com.lidroid.xutils.DbUtils (not on Maven Central): stores plain entities in
// SQLite, one table per class, one column per int/long/String field; an int/long field "id" is the autoincrement key.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final Map<String, DbUtils> CACHE = new HashMap<>();
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        DbUtils dbUtils = CACHE.get(dbName);
        if (dbUtils == null || !dbUtils.db.isOpen()) {
            dbUtils = new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            CACHE.put(dbName, dbUtils);
        }
        return dbUtils;
    }

    /** Inserts the entity; an id of 0 is given the new row id. */
    public void save(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            List<Field> fields = columns(entity.getClass());
            Field idField = null;
            StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
            List<Object> values = new ArrayList<>();
            for (Field f : fields) {
                Object value = f.get(entity);
                if (isId(f) && ((Number) value).longValue() == 0) {
                    idField = f;
                    continue;
                }
                cols.append(cols.length() > 0 ? "," : "").append('"').append(f.getName()).append('"');
                marks.append(marks.length() > 0 ? ",?" : "?");
                values.add(value);
            }
            SQLiteStatement st = db.compileStatement(values.isEmpty()
                    ? "INSERT INTO " + table(entity.getClass()) + " DEFAULT VALUES"
                    : "INSERT INTO " + table(entity.getClass()) + " (" + cols + ") VALUES (" + marks + ")");
            for (int i = 0; i < values.size(); i++) {
                DatabaseUtils.bindObjectToProgram(st, i + 1, values.get(i));
            }
            long rowId = st.executeInsert();
            st.close();
            // Writing the new row id back into the entity is what xUtils 2 keeps for
            // saveBindingId; its save leaves the id field as it was.
            if (idField != null) {
                if (idField.getType() == long.class) idField.setLong(entity, rowId);
                else idField.setInt(entity, (int) rowId);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** All rows, or null while the table does not exist yet. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        try {
            if (!tableExists(entityType)) return null;
            List<T> list = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT * FROM " + table(entityType), null)) {
                while (cursor.moveToNext()) {
                    T entity = entityType.getDeclaredConstructor().newInstance();
                    for (Field f : columns(entityType)) {
                        int i = cursor.getColumnIndex(f.getName());
                        if (i >= 0 && !cursor.isNull(i)) f.set(entity, read(cursor, i, f.getType()));
                    }
                    list.add(entity);
                }
            }
            return list;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        try {
            if (tableExists(entityType)) {
                db.execSQL("DELETE FROM " + table(entityType) + " WHERE \"id\"=?", new Object[]{idValue});
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(type) + " (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            sql.append(i > 0 ? "," : "").append('"').append(f.getName()).append("\" ")
                    .append(isId(f) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
    }

    private boolean tableExists(Class<?> type) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{type.getName().replace('.', '_')})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    private static String table(Class<?> type) {
        return '"' + type.getName().replace('.', '_') + '"';
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static boolean isId(Field f) {
        return f.getName().equals("id") && (f.getType() == int.class || f.getType() == long.class);
    }

    /**
     * Only int, long and String fields map cleanly here: any other type becomes a TEXT column read
     * back as a String, where xUtils 2 also converts boolean, double, float, Date and more.
     */
    private static String sqlType(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class ? "INTEGER" : "TEXT";
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        return c.getString(i);
    }
}
