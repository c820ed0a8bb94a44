package framework.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import framework.utils.db.annotation.Id;
import framework.utils.db.annotation.NotNull;
import framework.utils.db.annotation.Transient;
import framework.utils.db.sqlite.Selector;
import framework.utils.db.sqlite.WhereBuilder;
import framework.utils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Working replacement of the outside framework's small SQLite ORM. Each entity class has a table
 * named after the class (dots as underscores), made on first write, with a column for each field of
 * the class and its superclasses that holds a number, a boolean or a String and is neither static,
 * transient nor {@link Transient}. The key is the {@link Id} field, else the field named "id" or
 * "_id"; a numeric key counts up by itself. Values go to SQLite as parameters.
 */
public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Opens (or makes) the named database; when its version differs from dbVersion the listener
	 * runs (a new database has version 0) and the version is then set.
	 */
	public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		DbUtils db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
		int oldVersion = db.database.getVersion();
		if (oldVersion != dbVersion) {
			if (listener != null) {
				listener.onUpgrade(db, oldVersion, dbVersion);
			}
			db.database.setVersion(dbVersion);
		}
		return db;
	}

	public void save(Object entity) throws DbException {
		try {
			Table table = createTableIfNotExist(entity.getClass());
			database.insertOrThrow(table.name, null, table.values(entity));
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** Inserts the entity, or replaces the row with the same key. */
	public void saveOrUpdate(Object entity) throws DbException {
		try {
			Table table = createTableIfNotExist(entity.getClass());
			database.replaceOrThrow(table.name, null, table.values(entity));
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** Writes the named columns (all when none are named) to the row with the entity's key. */
	public void update(Object entity, String... updateColumnNames) throws DbException {
		try {
			Table table = createTableIfNotExist(entity.getClass());
			database.update(table.name, table.values(entity, updateColumnNames), table.id.getName() + " = ?",
					new String[] { String.valueOf(table.id.get(entity)) });
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** Writes the named columns (all when none are named) of the entity to every row the where clause finds. */
	public void update(Object entity, WhereBuilder where, String... updateColumnNames) throws DbException {
		try {
			Table table = createTableIfNotExist(entity.getClass());
			database.update(table.name, table.values(entity, updateColumnNames), where.getSql(), where.getArgs());
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void delete(Object entity) throws DbException {
		try {
			Table table = createTableIfNotExist(entity.getClass());
			database.delete(table.name, table.id.getName() + " = ?", new String[] { String.valueOf(table.id.get(entity)) });
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** The entity with this key, or null (also when its table does not exist). */
	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		Table table = new Table(entityType);
		List<T> list = find(entityType, table.id.getName() + " = ?", new String[] { String.valueOf(idValue) }, null);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/** Every entity of the class, or null when its table does not exist. */
	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return find(entityType, null, null, null);
	}

	/** The entities the selector finds, or null when its table does not exist. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		WhereBuilder where = selector.getWhere();
		return find((Class<T>) selector.getEntityType(), where == null ? null : where.getSql(),
				where == null ? null : where.getArgs(), selector.getOrderBy());
	}

	public boolean tableIsExist(Class<?> entityType) throws DbException {
		try {
			return DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
					new String[] { new Table(entityType).name }) > 0;
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public void dropTable(Class<?> entityType) throws DbException {
		try {
			database.execSQL("DROP TABLE IF EXISTS " + new Table(entityType).name);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	private <T> List<T> find(Class<T> entityType, String selection, String[] args, String orderBy) throws DbException {
		if (!tableIsExist(entityType)) {
			return null;
		}
		Table table = new Table(entityType);
		List<T> list = new ArrayList<T>();
		try {
			Cursor cursor = database.query(table.name, null, selection, args, null, null, orderBy);
			try {
				Constructor<T> constructor = entityType.getDeclaredConstructor();
				constructor.setAccessible(true);
				while (cursor.moveToNext()) {
					T entity = constructor.newInstance();
					table.read(cursor, entity);
					list.add(entity);
				}
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			throw new DbException(e);
		}
		return list;
	}

	private Table createTableIfNotExist(Class<?> entityType) {
		Table table = new Table(entityType);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name).append(" (");
		for (Field field : table.columns) {
			sql.append(field.getName()).append(' ').append(sqlType(field.getType()));
			if (field == table.id) {
				sql.append(table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			if (field.isAnnotationPresent(NotNull.class)) {
				sql.append(" NOT NULL");
			}
			sql.append(", ");
		}
		sql.setLength(sql.length() - 2);
		database.execSQL(sql.append(')').toString());
		return table;
	}

	/** SQLite's type for a field type, or null when such a field is no column. */
	private static String sqlType(Class<?> type) {
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "REAL";
		}
		return type == String.class ? "TEXT" : null;
	}

	/** The columns and key of an entity class. */
	private static class Table {
		final String name;
		final List<Field> columns = new ArrayList<Field>();
		Field id;
		final boolean autoId;

		Table(Class<?> entityType) {
			name = entityType.getName().replace('.', '_');
			for (Class<?> type = entityType; type != Object.class; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
							|| field.isAnnotationPresent(Transient.class) || sqlType(field.getType()) == null) {
						continue;
					}
					field.setAccessible(true);
					columns.add(field);
					if (field.isAnnotationPresent(Id.class)
							|| id == null && (field.getName().equals("id") || field.getName().equals("_id"))) {
						id = field;
					}
				}
			}
			Class<?> idType = id.getType();
			autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
		}

		/**
		 * The named columns of the entity (all when none are named, but a numeric key not yet given
		 * is left to SQLite). Every value goes as text; the column types turn numbers back.
		 */
		ContentValues values(Object entity, String... columnNames) throws IllegalAccessException {
			ContentValues values = new ContentValues();
			List<String> names = Arrays.asList(columnNames);
			for (Field field : columns) {
				Object value = field.get(entity);
				if (names.isEmpty() ? field == id && autoId && (value == null || ((Number) value).longValue() == 0)
						: !names.contains(field.getName())) {
					continue;
				}
				if (value instanceof Boolean) {
					value = (Boolean) value ? 1 : 0;
				}
				values.put(field.getName(), value == null ? null : value.toString());
			}
			return values;
		}

		void read(Cursor cursor, Object entity) throws IllegalAccessException {
			for (Field field : columns) {
				int index = cursor.getColumnIndex(field.getName());
				Class<?> type = field.getType();
				if (index < 0 || cursor.isNull(index) && type.isPrimitive()) {
					continue;
				}
				Object value;
				if (cursor.isNull(index)) {
					value = null;
				} else if (type == int.class || type == Integer.class) {
					value = cursor.getInt(index);
				} else if (type == long.class || type == Long.class) {
					value = cursor.getLong(index);
				} else if (type == boolean.class || type == Boolean.class) {
					value = cursor.getInt(index) != 0;
				} else if (type == double.class || type == Double.class) {
					value = cursor.getDouble(index);
				} else if (type == float.class || type == Float.class) {
					value = cursor.getFloat(index);
				} else {
					value = cursor.getString(index);
				}
				field.set(entity, value);
			}
		}
	}
}
