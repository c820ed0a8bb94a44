/*
 * Converts message objects to JSON text and back by reflecting over their fields. assemObject
 * walks the fields from getDeclaredField and writes each one according to its declared type,
 * recursing into nested objects and list elements. splitProto has Gson parse the text into a map,
 * then passes each field's value to splitPrimitiveValue, splitProtoList or splitObject. Those
 * build nested instances through no-argument constructors. Both directions use getDeclaredField,
 * so JSON keys must match field names exactly.
 */
package com.lib.proto;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReflectionUtils {

	/**
	 * Appends obj to sb as one JSON object, e.g. {"retCode":0,"message":"success"} for a plain
	 * YoopResponse. Commas follow every field but the last. A reflection failure is printed and
	 * rethrown, leaving sb partly written.
	 */
	public static void assemObject(Object obj, StringBuffer sb)
			throws Exception {
		try {
			List<Field> lstField = new ArrayList<Field>();
			Class<?> clazz = obj.getClass();
			getDeclaredField(clazz, lstField);
			sb.append("{");
			int i = 0;
			for (Iterator<Field> iter = lstField.iterator(); iter.hasNext();) {
				Field field = (Field) iter.next();
				field.setAccessible(true);
				Object fieldValue = field.get(obj);
				Class<?> typeClass = field.getType();
				sb.append("\"").append(field.getName()).append("\":");
				// Primitives are appended unquoted, such as 12, 1.5 or true.
				if (typeClass.isPrimitive()) {
					fieldValue = (fieldValue == null) ? "" : fieldValue;
					sb.append(fieldValue);
				} else if (typeClass == String.class) {
					sb.append("\"");
					fieldValue = (fieldValue == null) ? ""
							: escapeJson(fieldValue.toString());
					sb.append(fieldValue);
					sb.append("\"");
				} else if (typeClass == List.class) {
					List<?> list = (List<?>) fieldValue;
					if (fieldValue != null && !list.isEmpty()) {
						sb.append("[");
						Iterator<?> it = list.iterator();
						while (it.hasNext()) {
							Object entriy = it.next();
							if (entriy instanceof String) {
								sb.append("\"");
								entriy = (entriy == null) ? ""
										: escapeJson(entriy.toString());
								sb.append(entriy);
								sb.append("\"");
							} else if (entriy instanceof Integer
									|| entriy instanceof Float
									|| entriy instanceof Double
									|| entriy instanceof Long) {
								// Numeric elements are written quoted, so 5 appears as "5".
								sb.append("\"");
								entriy = (entriy == null) ? null : entriy;
								sb.append(entriy);
								sb.append("\"");
							} else {
								assemObject(entriy, sb);
							}
							if (it.hasNext()) {
								sb.append(",");
							}
						}
						sb.append("]");
					} else {
						sb.append("[]");
					}
				} else if (fieldValue != null) {
					assemObject(fieldValue, sb);
				}
				i++;
				if ((i < lstField.size())) {
					sb.append(",");
				}
			}
			sb.append("}");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	// escapes backslashes and quotes so string values stay inside their JSON literal
	private static String escapeJson(String value) {
		// Backslashes are doubled before quotes are escaped; the other order would turn a"b into
		// a\\"b instead of a\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Collects clazz's declared fields, static ones included, then repeats for each superclass
	 * that is still a YoopMessage. A YoopResponse subclass therefore lists its own fields before
	 * retCode and message. Nested DTOs contribute only their own fields.
	 */
	public static void getDeclaredField(Class<?> clazz, List<Field> lstField) {

		Field[] fields = clazz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			lstField.add(fields[i]);
		}
		Class<?> superClass = clazz.getSuperclass();
		if (YoopMessage.class.isAssignableFrom(superClass)) {
			getDeclaredField(clazz.getSuperclass(), lstField);
		}
	}

	/**
	 * Finds only methods declared directly on the runtime class, not inherited ones; a missing
	 * method ends in NoSuchMethodException.
	 */
	public static Method getDeclaredMethod(Object object, String methodName,
			Class<?>... parameterTypes) throws Exception {

		Class<?> clazz = object.getClass();
		if (clazz != Object.class) {
			try {
				return clazz.getDeclaredMethod(methodName, parameterTypes);
			} catch (Exception e) {
				throw e;
			}
		}

		return null;
	}

	/**
	 * Creates the field's type through its no-argument constructor and fills it from the Gson map,
	 * using splitProto's rules. String fields, however, take the map value unconverted.
	 */
	private static Object splitObject(Field field, Object object)
			throws Exception {
		Class fieldClass = field.getType();
		Object obj = fieldClass.newInstance();
		if (object != null) {
			Map<String, Object> map = (Map<String, Object>) object;
			List<Field> fields = new ArrayList<Field>();
			getDeclaredField(fieldClass, fields);
			for (Field f : fields) {
				f.setAccessible(true);
				Object obj2 = map.get(f.getName());
				Class<?> typeClass = f.getType();
				if (typeClass.isPrimitive()) {
					splitPrimitiveValue(obj, f, obj2);
				} else if (typeClass == String.class) {
					f.set(obj, obj2);
				} else if (typeClass == List.class) {
					f.set(obj, splitProtoList(obj, f, obj2));
				} else if (obj2 != null) {
					f.set(obj, splitObject(f, obj2));
				}
			}
		}
		return obj;
	}

	/**
	 * Missing or empty input stores -1 in int, long, float and double fields; other primitives
	 * take the value as is.
	 */
	private static void splitPrimitiveValue(Object obj, Field f, Object obj2)
			throws Exception {
		Class<?> typeClass = f.getType();
		if (typeClass == int.class || typeClass == long.class
				|| typeClass == float.class || typeClass == double.class) {
			if (obj2 == null || "".equals(obj2)) {
				f.set(obj, -1);
			} else {
				if (typeClass == int.class) {
					// Gson yields numbers as Double, so int and long parse through double: 3.0
					// becomes 3 and 3.9 truncates to 3.
					f.set(obj, (int) Double.parseDouble(obj2.toString()));
				} else if (typeClass == long.class) {
					f.set(obj, (long) Double.parseDouble(obj2.toString()));
				} else if (typeClass == float.class) {
					f.set(obj, Float.valueOf(obj2.toString()));
				} else if (typeClass == double.class) {
					f.set(obj, Double.valueOf(obj2.toString()));
				} else {
					f.set(obj, obj2);
				}
			}
		} else {
			f.set(obj, obj2);
		}

	}

	/**
	 * Copies each map entry into the field with the same name and ignores keys that have no field.
	 * Missing keys set strings to null, List fields to an empty list and numeric primitives to -1.
	 * Nested-object fields keep their current value.
	 */
	public static void splitProto(Object obj, String json) throws Exception {
		try {
			Gson json2 = new Gson();
			Map<String, Object> map = json2.fromJson(json,
					new TypeToken<Map<String, Object>>() {
					}.getType());
			List<Field> fields = new ArrayList<Field>();
			Class clazz = obj.getClass();
			getDeclaredField(clazz, fields);
			for (Field field : fields) {
				field.setAccessible(true);
				Object obj2 = map.get(field.getName());
				Class fieldClass = field.getType();
				if (fieldClass.isPrimitive()) {
					splitPrimitiveValue(obj, field, obj2);
				} else if (fieldClass == String.class) {
					if (obj2 instanceof Double) { // long类型被转成字符串会变成科学计数法
						// 1.23456789012E11 formats to "123456789012"; with no fraction digits, 2.5
						// rounds half-even to "2".
						DecimalFormat fmt = new DecimalFormat(
								"####################");
						field.set(obj, fmt.format((Double) obj2));
					} else {
						field.set(obj, obj2);
					}
				} else if (fieldClass == List.class) {
					field.set(obj, splitProtoList(obj, field, obj2));
				} else if (obj2 != null) {
					field.set(obj, splitObject(field, obj2));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * The element class comes from the field's type argument, e.g. DeliverOrderDTO for
	 * List<DeliverOrderDTO>. Each map element becomes a filled instance of it, while strings and
	 * numbers are kept as Gson produced them. Null input gives an empty list.
	 */
	private static List splitProtoList(Object obj, Field field, Object o)
			throws Exception {
		Class fieldClass = (Class) ((ParameterizedType) field
				.getGenericType()).getActualTypeArguments()[0];
		List<Field> fields = new ArrayList<Field>();
		getDeclaredField(fieldClass, fields);
		List lstReult = new ArrayList();
		if (o != null) {
			List<?> list = (List<?>) o;
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i) instanceof String
						|| list.get(i) instanceof Float
						|| list.get(i) instanceof Integer
						|| list.get(i) instanceof Double
						|| list.get(i) instanceof Long) {
					lstReult.add(list.get(i));
				} else {
					Map<String, Object> map = (Map<String, Object>) list.get(i);
					Object obj2 = fieldClass.newInstance();
					for (Field f : fields) {
						f.setAccessible(true);
						Object obj3 = map.get(f.getName());
						Class fieldClass2 = f.getType();
						if (fieldClass2.isPrimitive()) {
							splitPrimitiveValue(obj2, f, obj3);
						} else if (fieldClass2 == String.class) {
							f.set(obj2, obj3);
						} else if (fieldClass2 == List.class) {
							f.set(obj2, splitProtoList(obj, f, obj3));
						} else if (obj3 != null) {
							f.set(obj2, splitObject(f, obj3));
						}
					}
					lstReult.add(obj2);
				}
			}
		}
		return lstReult;
	}
}
