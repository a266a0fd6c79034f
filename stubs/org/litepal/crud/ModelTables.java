// Stand-in internals of LitePal: maps LitePalSupport classes to SQLite tables (one column per non-static field).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ModelTables {
    private static final String ID = "id";
    private static final Set<Class<?>> READY = new HashSet<>();

    private ModelTables() {
    }

    /** Inserts the object's row, or updates it when the object already has one. */
    public static synchronized boolean save(SQLiteDatabase db, LitePalSupport model) {
        ensureTable(db, model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                put(values, field.getName(), field.get(model));
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        String table = table(model.getClass());
        if (model.baseObjId > 0) {
            int rows = db.update(quote(table), values, quote(ID) + " = ?", new String[]{String.valueOf(model.baseObjId)});
            if (rows > 0) {
                return true;
            }
        }
        long id = db.insert(quote(table), null, values);
        if (id == -1) {
            return false;
        }
        model.baseObjId = id;
        return true;
    }

    /** The row with the lowest id as an object, or null when the table is empty. */
    public static synchronized <T> T findFirst(SQLiteDatabase db, Class<T> modelClass) {
        ensureTable(db, modelClass);
        try (Cursor cursor = db.query(quote(table(modelClass)), null, null, null, null, null, quote(ID) + " ASC", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index >= 0) {
                    field.set(model, read(cursor, index, field.getType()));
                }
            }
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + modelClass.getName() + " from its row", e);
        }
    }

    /** Deletes every row of the class's table; returns how many. */
    public static synchronized int deleteAll(SQLiteDatabase db, Class<?> modelClass) {
        ensureTable(db, modelClass);
        return db.delete(quote(table(modelClass)), "1", null);
    }

    /** Creates the table, or adds columns for fields the class gained since. */
    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        // Here a table is created on a class's first use, and columns are added for new fields,
        // with no version number involved; LitePal itself builds its tables from the classes
        // listed in litepal.xml and changes them when that file's version is raised.
        if (READY.contains(modelClass)) {
            return;
        }
        String table = quote(table(modelClass));
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            create.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(create.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int nameIndex = info.getColumnIndexOrThrow("name");
            while (info.moveToNext()) {
                existing.add(info.getString(nameIndex));
            }
        }
        for (Field field : columns(modelClass)) {
            if (!existing.contains(field.getName())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(field.getName()) + ' ' + sqlType(field.getType()));
            }
        }
        READY.add(modelClass);
    }

    private static String table(Class<?> modelClass) {
        // The table and column names keep the exact case of the class and field names here,
        // whereas LitePal by default lowercases them.
        return modelClass.getSimpleName();
    }

    private static String quote(String identifier) {
        return '"' + identifier + '"';
    }

    /** Non-static, non-transient fields of the class and its superclasses below LitePalSupport, of storable types. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || ID.equalsIgnoreCase(field.getName()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        // Fields of any other type, java.util.Date among them, get no column in this stub and are
        // silently skipped, while LitePal itself also stores Date fields.
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return type.isPrimitive() ? (type == boolean.class ? Boolean.FALSE : primitiveZero(type)) : null;
        }
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getFloat(index);
    }

    private static Object primitiveZero(Class<?> type) {
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == double.class) {
            return 0d;
        }
        return 0f;
    }
}
