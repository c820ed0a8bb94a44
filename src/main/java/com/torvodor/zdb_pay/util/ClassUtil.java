/*
 * Reads and writes bean properties through reflection by building "get"/"set" accessor names from
 * field names, and converts strings into the field's wrapper type before setting them. Field
 * lookup (getFieldByName) and name-only method lookup (getMethod) both walk up the superclass
 * chain, while the public Class.getMethod calls need an exact public signature. strToObj is shared
 * by setValueByField and synaCopySqlData, so both skip a property whenever conversion gives null.
 * The same accessor naming drives the copy of matching properties into a new instance of a target
 * class and the text dump of an object's properties.
 */
package com.torvodor.zdb_pay.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:java反射工具类
 */
public class ClassUtil
{
	/**
	 * 调用对象的公有方法
	 * @param obj
	 * @param methodName
	 * @param objs
	 * @return
	 */
	public static Object invokeMethod(Object obj, String methodName, Object[] objs) throws Exception
	{
		// Parameter types come from each argument's runtime class, so every element of objs must
		// be non-null; a null objs array means a no-argument lookup.
		Class<?> _ownerClass = obj.getClass();
		Class<?>[] argsClass = null;
		if (objs != null)
		{
			argsClass = new Class<?>[objs.length];
			for (@SuppressWarnings("unused")
			int i = 0, j = objs.length; i < j; i++)
			{
				argsClass[i] = objs[i].getClass();
			}
		}
		// Class.getMethod finds only public methods whose parameter types exactly match argsClass,
		// searching inherited ones too, and throws NoSuchMethodException otherwise.
		Method method = _ownerClass.getMethod(methodName, argsClass);
		return method.invoke(obj, objs);
	}

	/**
	 * 从Class对象中根据name取出field对象
	 * @param _class
	 * @param fiedName
	 * @return
	 * @throws Exception
	 */
	private static Field getFieldByName(Class<?> _class, String fiedName) throws Exception
	{
		// Only fields declared on this class itself are scanned here; inherited ones are reached
		// through the recursion below.
		Field[] fields = _class.getDeclaredFields();
		if (fields == null || fields.length == 0)
		{
			return null;
		}
		for (Field f : fields)
		{
			if (f.getName().equals(fiedName))
			{
				return f;
			}
		}
		// 递归去取父类的名为fiedName的属性
		Class<?> sc = _class.getSuperclass();
		// Object's superclass is null, so the recursion ends there with no match.
		if (sc == null)
		{
			return null;
		}
		return getFieldByName(sc, fiedName);
	}

	/**
	 * 给某个对象的指定field赋值
	 * @param obj
	 * @param fiedName
	 * @param value
	 * @throws Exception
	 */
	public static void setValueByField(Object obj, String fiedName, CharSequence value) throws Exception
	{
		// Empty or null names return early, which also keeps setFirstCapital from being called on
		// an empty string.
		if (obj == null || fiedName == null || "".equals(fiedName))
		{
			return;
		}
		Field f = getFieldByName(obj.getClass(), fiedName);
		if (f == null)
		{
			return;
		}
		String methodName = "set" + setFirstCapital(fiedName);
		// Needs a public setter whose parameter is exactly the field's declared type; otherwise
		// NoSuchMethodException propagates before any conversion happens.
		Method method = obj.getClass().getMethod(methodName, f.getType());
		if (method == null)
		{
			return;
		}

		Object traValue = null;
		if (value != null)
		{
			String _value = value.toString();
			// For example an Integer field with value "42" gives 42, while "4x" makes parsing fail
			// and gives null, so nothing is set.
			traValue = strToObj(_value, obj.getClass(), fiedName);
		}
		if (traValue == null)
		{
			return;
		}

		methodName = "set" + setFirstCapital(fiedName);
		// A second lookup by name only, through the class hierarchy; if overloads exist, whichever
		// is found first is invoked.
		method = getMethod(obj.getClass(), methodName);
		if (method != null)
		{
			method.invoke(obj, traValue);
		}
	}

	/**
	 * 取某个对象的指定字段的值
	 * @param obj
	 * @param fiedName
	 * @return
	 * @throws Exception
	 */
	public static CharSequence getValueCSByField(Object obj, String fiedName) throws Exception
	{
		if (fiedName == null || "".equals(fiedName))
		{
			return null;
		}
		// Requires a non-null obj; the field may be declared on any superclass.
		Field f = getFieldByName(obj.getClass(), fiedName);
		if (f == null)
		{
			return null;
		}
		String methodName = "get" + setFirstCapital(fiedName);
		Method method = obj.getClass().getMethod(methodName);
		if (method == null)
		{
			return null;
		}
		else
		{
			Object value = invokeMethod(obj, methodName, null);
			// Wrapper values become their decimal or true/false text, Strings pass through, and
			// any other type uses its toString via String.valueOf.
			return value == null ? null
					: (value instanceof String) ? (String) value
							: (value instanceof Integer) ? String.valueOf((int) (Integer) value)
									: (value instanceof Boolean) ? String.valueOf((boolean) (Boolean) value)
											: (value instanceof Long) ? String.valueOf((long) (Long) value)
													: (value instanceof Double) ? String.valueOf((double) (Double) value)
															: String.valueOf(value);
		}
	}

	/**
	 * 通过get方法取某个对象指定字段的值
	 * @param obj
	 * @param fieldName
	 * @return
	 * @throws Exception
	 */
	public static Object getValueByField(Object obj, String fieldName) throws Exception
	{
		// No field check happens here, so any public no-argument method named "get" plus the
		// capitalised name is called.
		String methodName = "get" + setFirstCapital(fieldName);
		Method method = obj.getClass().getMethod(methodName);
		Object rtnObj = null;
		if (method != null)
		{
			rtnObj = invokeMethod(obj, methodName, null);
		}
		return rtnObj;
	}

	/**
	 * 将从数据库中取到的查询数据同步化到实体中的属性中（列名与属性名不区分大小写匹配）
	 * @param columnName
	 * @param resultCulumn
	 * @param objEntity
	 * @throws Exception
	 */
	public static void synaCopySqlData(String[] columnName, String[] resultCulumn, Object objEntity) throws Exception
	{
		// columnName and resultCulumn are parallel arrays; the loop runs over resultCulumn, so
		// columnName must be at least as long.
		for (int i = 0, j = resultCulumn.length; i < j; i++)
		{
			// Column names match field names ignoring case only, e.g. "USERNAME" matches userName
			// but "USER_NAME" does not; only fields declared on the entity's own class are
			// candidates.
			String[] found = getFileNameIgnoreUpper(columnName[i], objEntity.getClass().getDeclaredFields());
			String name = found == null ? null : found[0];
			if (name != null)
			{
				// Null from conversion (Date fields, parse failures) leaves that property
				// untouched.
				Object proVal = strToObj(resultCulumn[i], objEntity.getClass(), name);
				if (proVal == null)
				{
					continue;
				}
				String methodName = "set" + setFirstCapital(name);
				Method method = getMethod(objEntity.getClass(), methodName);
				if (method == null)
				{
					continue;
				}
				method.invoke(objEntity, proVal);
			}
		}

		// 调用对象的copyId()方法
		Method method = getMethod(objEntity.getClass(), "copyId");
		// copyId is run once after all columns are copied, and only if a method of that name
		// exists somewhere in the hierarchy.
		if (method != null)
		{
			method.invoke(objEntity);
		}
	}

	/**
	 * 将字符串首字母改成大写
	 * @param str
	 * @return
	 */
	private static String setFirstCapital(String str) throws Exception
	{
		// Precondition: str is non-null and non-empty. Example: "a" gives "A", "userName" gives
		// "UserName".
		if (str.length() == 1)
		{
			return str.substring(0, 1).toUpperCase();
		}
		return new StringBuilder(str.substring(0, 1).toUpperCase()).append(str.substring(1)).toString();
	}

	/**
	 * 取对象中的指定方法名的方法（包括父类）
	 * @param methodName
	 * @return
	 * @throws Exception
	 */
	private static Method getMethod(Class<?> _class, String methodName) throws Exception
	{
		// 已查到继承链顶端，未找到
		if (_class == null)
		{
			return null;
		}
		// getDeclaredMethods includes non-public methods and matches by name alone, ignoring
		// parameter types.
		Method[] methods = _class.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++)
		{
			if (methods[i].getName().equals(methodName))
			{
				return methods[i];
			}
		}
		// 递归查询父类
		return getMethod(_class.getSuperclass(), methodName);
	}

	/**
	 * 找到实体中的不区分大小写的指定名称的属性名称
	 * @param _uName
	 * @return
	 * @throws Exception
	 */
	private static String[] getFileNameIgnoreUpper(String _uName, Field[] fields) throws Exception
	{
		for (Field f : fields)
		{
			if (f.getName().equalsIgnoreCase(_uName))
			{
				return new String[] { f.getName(), f.getType().getSimpleName() };
			}
		}
		return null;
	}

	/**
	 * 字符串离散化归一（将String类型转换成指定的数据类型）
	 * @param value
	 * @param instance
	 * @param fieldName
	 * @return
	 */
	private static Object strToObj(String value, Class<?> instance, String fieldName)
	{
		// Types with no branch below, including primitives such as int, keep the original String
		// unchanged.
		Object obj = value;
		try
		{
			Field f = getFieldByName(instance, fieldName);
			if (f == null)
			{
				return null;
			}

			@SuppressWarnings({ "rawtypes", "unchecked" })
			Class clazz = f.getType();
			// Boolean.valueOf yields true only for "true" ignoring case, so "1" or "yes" become
			// false; Date fields always give null.
			if (clazz.getName().equals("java.lang.String"))
			{
				obj = value;
			}
			else if (clazz.getName().equals("java.lang.Integer"))
			{
				obj = Integer.parseInt(value);
			}
			else if (clazz.getName().equals("java.lang.Long"))
			{
				obj = Long.valueOf(value);
			}
			else if (clazz.getName().equals("java.lang.Double"))
			{
				obj = Double.valueOf(value);
			}
			else if (clazz.getName().equals("java.lang.Boolean"))
			{
				obj = Boolean.valueOf(value);
			}
			else if (clazz.getName().equals("java.lang.Short"))
			{
				obj = Short.valueOf(value);
			}
			else if (clazz.getName().equals("java.util.Date"))
			{
				// 日期类型不做转换
				obj = null;
			}
		}
		catch (Exception ex)
		{
			// Any parse or lookup failure is printed and turned into null, so callers treat it as
			// "do not set".
			ex.printStackTrace();
			obj = null;
		}
		return obj;
	}

	/**
	 * 克隆二个对象中相同属性（取sourceObj中的属性，赋值到targetClass中，并以targetClass实例的形式返回）
	 * @param sourceObj
	 * @param targetClass
	 * @return
	 * @throws Exception
	 */
	public static <T> T cloneEntity(Object sourceObj, Class<?> targetClass) throws Exception
	{
		// A null source gives null without creating a target instance.
		if (sourceObj == null)
		{
			return null;
		}
		Object targetObj = null;
		Field[] targetFields = targetClass.getDeclaredFields();
		// Requires an accessible no-argument constructor on targetClass.
		targetObj = targetClass.newInstance(); // 创建目标实例类的一个实例对象
		for (Field f : targetFields)
		{
			String fieldName = f.getName();
			fieldName = setFirstCapital(fieldName);
			String setMet = "set" + fieldName;
			String getMet = "get" + fieldName;
			// Every declared field of the target needs a matching public setter on the target and
			// a public getter on the source, otherwise NoSuchMethodException aborts the whole
			// copy.
			Method targetSetter = targetClass.getMethod(setMet, f.getType());
			Method sourceGetter = sourceObj.getClass().getMethod(getMet);
			Object value = sourceGetter.invoke(sourceObj);
			// Null source values are skipped, so the target keeps whatever its constructor set.
			if (value != null)
			{
				targetSetter.invoke(targetObj, value);
			}
		}
		@SuppressWarnings("unchecked")
		T returnObj = (T) targetObj;
		return returnObj;
	}

	/**
	 * List<Object>转List<被转换Class>
	 * @param sourceObjs
	 * @param targetClass
	 * @return
	 * @throws Exception
	 */
	public static <T> T cloneEntityList(List<?> sourceObjs, Class<?> targetClass) throws Exception
	{
		List<Object> rtnList = null;
		// A null or empty input list returns null rather than an empty list.
		if (sourceObjs != null && !sourceObjs.isEmpty())
		{
			rtnList = new ArrayList<Object>();
			for (Object obj : sourceObjs)
			{
				// Null elements are dropped, so the result can be shorter than the input.
				if (obj != null)
				{
					rtnList.add(ClassUtil.cloneEntity(obj, targetClass));
				}
			}
		}
		@SuppressWarnings("unchecked")
		T entityList = (T) rtnList;
		return entityList;
	}

	/**
	 * 输出实体属性及对应的值
	 * @param sourceObj
	 * @return
	 */
	public static String outObjPropertyVal(Object sourceObj)
	{
		// Output is a BEGIN line, one "name=value" line per declared field, then an END line.
		StringBuffer sb = new StringBuffer();
		if (sourceObj == null)
		{
			return "null";
		}
		else
		{
			try
			{
				Field[] targetFields = sourceObj.getClass().getDeclaredFields();
				sb.append("*** BEGIN   类:" + sourceObj.getClass().getName() + "属性输出  *** " + "\n");
				for (Field f : targetFields)
				{
					String fieldName = f.getName();
					String capFieldName = setFirstCapital(fieldName);
					String getMet = "get" + capFieldName;
					try
					{
						// A missing getter or a failing call is caught per field, so one bad
						// property does not stop the rest of the dump.
						Method sourceGetter = sourceObj.getClass().getMethod(getMet);
						Object value = sourceGetter.invoke(sourceObj);
						sb.append(fieldName + "=" + ((value == null) ? "null" : value.toString()));
					}
					catch (Exception ex)
					{
						sb.append("属性[" + fieldName + "]无方法[" + getMet + "]或取值异常");
					}
					sb.append("\n");
				}
			}
			catch (Exception ex)
			{
				// Reached only if something outside the per-field try fails; the END line is still
				// appended afterwards.
				sb.append("输出类的属性异常 err:-1");
			}
			sb.append("*** END   类:" + sourceObj.getClass().getName() + "属性输出  *** " + "\n");
		}
		return sb.toString();
	}

	public static void main(String[] args) throws Exception
	{
	}
}
