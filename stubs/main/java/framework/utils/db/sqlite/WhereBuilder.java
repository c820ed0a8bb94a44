package framework.utils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement of the outside framework's where clause: "column op ?" terms joined by
 * AND / OR, the values kept apart as parameters.
 */
public class WhereBuilder {

	private final StringBuilder sql = new StringBuilder();
	private final List<String> args = new ArrayList<String>();

	public static WhereBuilder b(String columnName, String op, Object value) {
		return new WhereBuilder().append("AND", columnName, op, value);
	}

	public WhereBuilder and(String columnName, String op, Object value) {
		return append("AND", columnName, op, value);
	}

	public WhereBuilder or(String columnName, String op, Object value) {
		return append("OR", columnName, op, value);
	}

	public WhereBuilder and(WhereBuilder where) {
		sql.append(" AND (").append(where.sql).append(')');
		args.addAll(where.args);
		return this;
	}

	private WhereBuilder append(String join, String columnName, String op, Object value) {
		if (sql.length() > 0) {
			sql.append(' ').append(join).append(' ');
		}
		sql.append(columnName).append(' ').append(op).append(" ?");
		args.add(String.valueOf(value));
		return this;
	}

	public String getSql() {
		return sql.toString();
	}

	public String[] getArgs() {
		return args.toArray(new String[args.size()]);
	}
}
