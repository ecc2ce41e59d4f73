// Stand-in for afinal's FinalDb: a small SQLite ORM over the classes annotated with @Table. A column
// is named after its field (a @ManyToOne's column holds the referenced object's id); the key is the
// @Id field, else an int field "id" that SQLite numbers. Tables are created when first used.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.OneToMany;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;
import net.tsz.afinal.db.sqlite.OneToManyLazyLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class FinalDb {
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase db;

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens dbName; on a version upgrade calls the listener, or drops every table when it is null. */
    public static FinalDb create(Context context, String dbName, boolean debug, int dbVersion,
                                 DbUpdateListener listener) {
        // debug is ignored here, while afinal logs each SQL statement when it is true.
        return new FinalDb(new SQLiteOpenHelper(context, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase d) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                if (listener != null) listener.onUpgrade(d, oldVersion, newVersion);
                else drop(d);
            }
        }.getWritableDatabase());
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public void dropDb() {
        drop(db);
    }

    private static void drop(SQLiteDatabase d) {
        List<String> names = new ArrayList<>();
        try (Cursor c = d.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT LIKE 'sqlite%' AND name<>'android_metadata'", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        for (String n : names) d.execSQL("DROP TABLE IF EXISTS \"" + n + "\"");
    }

    public void save(Object o) {
        try {
            List<Field> fs = fields(o.getClass());
            Field id = id(fs);
            ContentValues v = values(o, fs);
            boolean auto = id != null && id.getType() == int.class && id.getInt(o) == 0;
            if (auto) v.remove(id.getName());
            long row = db.insert(table(o.getClass()), null, v);
            // Writing the new row id back into the object is what afinal does in saveBindId; its
            // plain save leaves the field as it was.
            if (auto && row != -1) id.setInt(o, (int) row);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes every column by the object's key; a null @ManyToOne leaves its stored reference. */
    public void update(Object o) {
        try {
            List<Field> fs = fields(o.getClass());
            Field id = id(fs);
            ContentValues v = values(o, fs);
            v.remove(id.getName());
            db.update(table(o.getClass()), v, id.getName() + "=?", new String[]{String.valueOf(id.get(o))});
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void delete(Object o) {
        try {
            Field id = id(fields(o.getClass()));
            db.delete(table(o.getClass()), id.getName() + "=?", new String[]{String.valueOf(id.get(o))});
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void deleteByWhere(Class<?> c, String where) {
        db.delete(table(c), where, null);
    }

    public <T> List<T> findAll(Class<T> c) {
        return find(c, null, null, null, false);
    }

    public <T> List<T> findAllByWhere(Class<T> c, String where) {
        return find(c, where, null, null, false);
    }

    public <T> List<T> findAllByWhere(Class<T> c, String where, String orderBy) {
        return find(c, where, null, orderBy, false);
    }

    public <T> T findById(Object id, Class<T> c) {
        return byId(id, c, false);
    }

    public <T> T findWithManyToOneById(Object id, Class<T> c) {
        return byId(id, c, true);
    }

    private <T> T byId(Object id, Class<T> c, boolean manyToOne) {
        List<T> l = find(c, id(fields(c)).getName() + "=?", new String[]{String.valueOf(id)}, null, manyToOne);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Rows as objects (an ArrayList), each @OneToMany field given a loader of its many side. */
    private <T> List<T> find(Class<T> c, String where, String[] args, String orderBy, boolean manyToOne) {
        List<Field> fs = fields(c);
        Field id = id(fs);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cur = db.query(table(c), null, where, args, null, null, orderBy)) {
            Constructor<T> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cur.moveToNext()) {
                T o = ctor.newInstance();
                for (Field f : fs) {
                    int i = cur.getColumnIndex(column(f));
                    Class<?> t = f.getType();
                    if (i < 0 || cur.isNull(i)) continue;
                    if (f.isAnnotationPresent(ManyToOne.class)) {
                        if (manyToOne) put(o, f, findById(cur.getString(i), t));
                    } else if (t == String.class) put(o, f, cur.getString(i));
                    else if (t == boolean.class) put(o, f, cur.getInt(i) != 0);
                    else if (t == int.class) put(o, f, cur.getInt(i));
                    else if (t == long.class) put(o, f, cur.getLong(i));
                    else if (t == float.class) put(o, f, cur.getFloat(i));
                    else put(o, f, cur.getDouble(i));
                }
                for (Field f : c.getDeclaredFields()) {
                    OneToMany m = f.getAnnotation(OneToMany.class);
                    if (m == null) continue;
                    Class<?> many = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[1];
                    String[] owner = {String.valueOf(id.get(o))};
                    f.setAccessible(true);
                    f.set(o, new OneToManyLazyLoader<Object, Object>(
                            () -> new ArrayList<>(find(many, m.manyColumn() + "=?", owner, null, false))));
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /** Through the field's setter when it has one (a setter may keep derived state in step), else the field. */
    private static void put(Object o, Field f, Object v) throws ReflectiveOperationException {
        String name = f.getName();
        try {
            f.getDeclaringClass().getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), f.getType()).invoke(o, v);
        } catch (NoSuchMethodException e) {
            f.set(o, v);
        }
    }

    /** Creates the table if missing (checked on every use, so tables come back after dropDb). */
    private String table(Class<?> c) {
        Table t = c.getAnnotation(Table.class);
        String name = t != null ? t.name() : c.getName().replace('.', '_');
        List<Field> fs = fields(c);
        Field id = id(fs);
        StringBuilder sql = new StringBuilder();
        for (Field f : fs) {
            sql.append(sql.length() > 0 ? ", " : "").append(column(f)).append(' ').append(type(f));
            if (f.equals(id)) sql.append(type(f).equals("INTEGER") ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (" + sql + ")");
        return name;
    }

    /** Booleans are INTEGER 0/1, so where clauses like isSync='0' match them. */
    private static String type(Field f) {
        Class<?> t = f.getType();
        if (t == boolean.class || t == int.class || t == long.class) return "INTEGER";
        if (t == float.class || t == double.class) return "REAL";
        return t == String.class || f.isAnnotationPresent(ManyToOne.class) ? "TEXT" : null;
    }

    private static String column(Field f) {
        ManyToOne m = f.getAnnotation(ManyToOne.class);
        return m != null ? m.column() : f.getName();
    }

    /** The mapped fields declared by the class itself. */
    private static List<Field> fields(Class<?> c) {
        List<Field> l = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || Modifier.isFinal(m)
                    || f.isAnnotationPresent(Transient.class) || type(f) == null) continue;
            f.setAccessible(true);
            l.add(f);
        }
        return l;
    }

    private static Field id(List<Field> fs) {
        Field id = null;
        for (Field f : fs) {
            if (f.isAnnotationPresent(Id.class)) return f;
            // Only a field named id is taken as the key here; afinal also accepts _id.
            if (f.getName().equals("id")) id = f;
        }
        return id;
    }

    private static ContentValues values(Object o, List<Field> fs) throws IllegalAccessException {
        ContentValues v = new ContentValues();
        for (Field f : fs) {
            Object x = f.get(o);
            if (f.isAnnotationPresent(ManyToOne.class)) {
                if (x == null) continue;
                x = id(fields(x.getClass())).get(x);
            }
            v.putObject(column(f), x instanceof Boolean ? ((Boolean) x ? 1 : 0) : x);
        }
        return v;
    }
}
