/*
 * Reflection helpers that read and write bean-style properties by field name and copy values
 * between objects. Field lookup walks the class and its superclasses. Text values are converted to
 * the field's boxed type by strToObj and passed to a method named "set" plus the capitalized field
 * name, while reads call the matching "get" method. synaCopySqlData applies this to parallel
 * arrays of column names and string values. cloneEntity copies getter results into a new instance
 * of another class, and cloneEntityList repeats that for each list element.
 */
package com.brilalio.bdev.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 类型处理(Field--Method)
 */
public class ClassUtil {
	/**
	 * 转换参数类型 适用Object...as ,不适用 Object[] as
	 * 可用 XObject
	 * 适用 args = new Object[]{XObject}, 不适用 args = XObject
	 * @param obj
	 * @param methodName
	 * @param args
	 * @return
	 * @throws Exception
	 */
	public static Object invokeMethod(Object obj, String methodName, Object[] args) throws Exception { 
		
		// Parameter types come from the runtime classes of the arguments, and getMethod needs an
		// exact public match, so a method declared with an int parameter is not found when an
		// Integer is passed. A null element in args throws NullPointerException here, while args
		// itself may be null for a no-argument call.
		Class<?> ownerClass = obj.getClass(); 
		Class[] argsClass = null;
		if(args != null){
			argsClass = new Class[args.length]; 
			for (int i = 0, j = args.length; i < j; i++) { 
				argsClass[i] = args[i].getClass(); 
			
			}
		}
		Method method = ownerClass.getMethod(methodName, argsClass); 
		return method.invoke(obj, args); 
	} 
	/**
	 * Field查找
	 * 
	 * @param fieldName
	 * @return 
	 * @throws Exception
	 */
	private static Field getFieldByName(Class<?> clazz1, String fieldName)
			throws Exception {
		// getDeclaredFields includes private fields but not inherited ones, hence the recursion
		// into the superclass below.
		Field[] fields = clazz1.getDeclaredFields();
		if (fields == null || fields.length == 0)
			return null;
		Field field = null;
		for (Field _field : fields) {
			if (_field.getName().equals(fieldName)) {
				field = _field;
				break;
			}
		}
		if(field !=null)
			return field;
		else{
			Class<?> superClass = clazz1.getSuperclass();
			if (superClass == null)
				return null;
			else
				return getFieldByName(superClass, fieldName);
		}
	}
	/**
	 * field查找 相当于 obj[fieldName] = textVal; propertiesName、textVal动态加载
	 *
	 */
	public static void setValueByField(Object obj,final String fieldName, final CharSequence textVal)
			throws Exception {
		if(obj == null || fieldName == null || "".equals(fieldName))
			return ;
		// The field must exist somewhere in the hierarchy and a public setter taking exactly the
		// field's type must exist, or getMethod throws. A null textVal, or text that strToObj
		// cannot convert, leaves the object unchanged.
		Field field = getFieldByName(obj.getClass(), fieldName);
		Method m = null;
		String fName = "";
		String value = null;
		if(field != null){
			fName = "set" + setFirstCapital(fieldName);  
			m = obj.getClass().getMethod(fName,field.getType()); 
			if (m != null){ //存在 fName 方法
				Object object = null;
				if (textVal != null){ 
					value = textVal.toString();
					object = strToObj(value,obj.getClass(),fieldName);
				}
				
				if(object != null){
					fName = "set" + setFirstCapital(fieldName);  
					m = getMethod(obj.getClass(),fName);
					if(m != null)
						m.invoke(obj,object); 
				}
			}
		}
	}
	/**
	 *  取field对应的值 相当于 rsv = obj[fieldName];
	 * @param obj
	 * @param fieldName
	 * @return
	 * @throws Exception
	 */
	public static CharSequence getValueCSByField(Object obj,String fieldName) throws Exception{
		String _re = null;
		
		if(fieldName == null || "".equals(fieldName))
			return _re;
		Field field = getFieldByName(obj.getClass(),fieldName);
		String fName = "";  
		Method m = null;
		if(field != null){
			fName = "get" + setFirstCapital(fieldName);  
			m = obj.getClass().getMethod(fName); 
			if (m == null){
				_re = null;
			}else{
				Object object = invokeMethod(obj,fName,null);
				if(object == null){
					_re = null;
				}else{
					// Every non-null value ends up as its String.valueOf text, e.g. Integer 5
					// becomes "5" and Boolean true becomes "true".
					if(object instanceof String)
						_re = (String)object;
					else if(object instanceof Integer)
						_re = String.valueOf((Integer)object);
					else if(object instanceof Boolean)
						_re = String.valueOf((Boolean)object);
					else if(object instanceof Long)
						_re = String.valueOf((Long)object);
					else if(object != null && object instanceof Double)
						_re = String.valueOf((Double)object);
					else 
						_re = String.valueOf(object);
				}
			}
		}
			
		return _re;
	}
	/**
	 *  取field对应的值obj[fieldName];
	 * @param obj
	 * @param fieldName
	 * @return
	 * @throws Exception
	 */
	public static Object getValueByField(Object obj,String fieldName) throws Exception{
		Object _re = null;
		// Unlike getValueCSByField, no field has to exist; only a public no-argument getter named
		// from fieldName is needed.
		String fName = "get" + setFirstCapital(fieldName);  
		Method m = obj.getClass().getMethod(fName); 
		if (m != null){
			_re = invokeMethod(obj,fName,null);
		}
		return _re;
	}
	/**
	 *  SQL 值映射 对象
	 * @param fields
	 * @param values
	 * @param obj
	 * @throws Exception
	 */
	public static void synaCopySqlData(String[] fields,String[] values,Object obj) throws Exception{
		Object object = null;
		String fName = "";
		Method m = null;
		// fields and values are parallel arrays, so fields must hold at least values.length names.
		for(int i = 0 ; i < values.length ; i++)
		{
			// Column names are matched against the object's own declared fields ignoring case, so
			// "USERNAME" matches userName, but inherited fields are not searched here.
			String[] fieldInfo = getFileNameIgnoreUpper(fields[i],((Class<?>)obj.getClass()).getDeclaredFields());
			String fieldName = fieldInfo != null ? fieldInfo[0] : null;
			if(fieldName != null){
				object = strToObj(values[i],obj.getClass(),fieldName);
				if(object != null){
					fName = "set" + setFirstCapital(fieldName);  
					m = getMethod(obj.getClass(),fName);
					if(m != null)
						m.invoke(obj,object); 
				}
			}
		}
		// After all values are set, a method named copyId found anywhere in the hierarchy is
		// called with no arguments.
		m = getMethod(obj.getClass(),"copyId");
		if(m != null)
			m.invoke(obj); 
	}
	/**
	 * 首字母大写
	 * @param str
	 * @return
	 * @throws Exception
	 */
	private static String setFirstCapital(final String str) throws Exception{
		// Only the first character is upper-cased, e.g. "userName" becomes "UserName"; an empty
		// string throws from substring.
		if(str.length() == 1)
			return str.substring(0, 1).toUpperCase(); 
		return new StringBuilder(str.substring(0, 1).toUpperCase())
				.append(str.substring(1)).toString();
	}
	/**
	 * 分析映射方法
	 * @param clazz
	 * @param fName
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private static Method getMethod(final Class clazz,final String fName) throws Exception{
		 Method m = null;
		 // The match is by name only and takes the first hit in getDeclaredMethods order, which
		 // includes non-public methods. Parameter types are not checked, so the argument the
		 // caller passes must fit whichever overload is found.
		 Method[] ms = clazz.getDeclaredMethods();
		  for(int i = 0; i <ms.length;  i++)
		  {
			  Method method = ms[i];
			  String mName = method.getName();
			  if(mName.equals(fName)){
				  m = method;
				  break;
			  }
		  }
		  if(m == null){
			  Class superClass = clazz.getSuperclass();
			  if(superClass != null)
				  m = getMethod(superClass,fName);
		  }
		  return m;
	}
	
	private static String[] getFileNameIgnoreUpper(String fieldName,Field[] fields) throws Exception{
		   for(Field field:fields){
			   if(field.getName().equalsIgnoreCase(fieldName))
				   return new String[]{field.getName(),field.getType().getSimpleName()};
		   }
		   return null;
	}
	
	/**
	 * 字符串转对象值;text --> Object object[proNameCode]
	 */
	private static Object strToObj(String text,Class<?> clazz1,String proNameCode){
		Object object = text;
		try{
			Field field = getFieldByName(clazz1,proNameCode);
			Class<?> clazz = null;
			if(field == null){
				object = null;
			}
			else{
				clazz = field.getType();
				// Types not listed in this chain, including primitives, keep the raw text as the
				// value.
				if(clazz.getName().equals("java.lang.String")){
					object = text;
				}else if(clazz.getName().equals("java.lang.Integer")){
					object = Integer.parseInt(text);
				}else if(clazz.getName().equals("java.lang.Long")){
					object = Long.valueOf(text);
				}else if(clazz.getName().equals("java.lang.Double")){
					object = Double.valueOf(text);
				}else if(clazz.getName().equals("java.lang.Boolean")){
					object = Boolean.valueOf(text);
				}else if(clazz.getName().equals("java.lang.Short")){
					object = Short.valueOf(text);
				}else if(clazz.getName().equals("java.util.Date")){
					// A Date is not converted from text, so the setter is skipped.
					object = null;
				}
			}
		}catch (Exception e1) {
			// A parse failure, such as "12a" for an Integer field, ends here with null, and
			// callers then skip the setter. Boolean.valueOf never fails and turns any text other
			// than "true" in any case into false.
			e1.printStackTrace();
			object = null;
		}
		return object;
	}
	
	/**
	 * 对象转对象  Object me 转定义类
	 * @param me
	 * @param cls
	 * @return  T
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static <T> T cloneEntity(Object me,Class<?> cls) throws Exception
	{
	    if(me == null)
	    	return null;
	    // Only fields declared by cls itself are copied. Each needs a public setter on cls and a
	    // public getter on the source's class, or getMethod throws NoSuchMethodException.
	    Field[] field = cls.getDeclaredFields();        
	    Object me2 = cls.newInstance();
	    Object value = null;
	    for(int i=0; i<field.length; i++)
	    {
	    	String name = field[i].getName();
	    	String _name = setFirstCapital(name);
	    	String set = "set" + _name;
	    	String get = "get" + _name; 
	    	Method setM = cls.getMethod(set,field[i].getType());
	    	Method getM = me.getClass().getMethod(get); 
	    	value = getM.invoke(me); 
	    	// Null values are skipped, so the new instance keeps its constructor default. Other
	    	// values are passed as the same references, so nested objects are shared with the
	    	// source.
	    	if(value != null)
	    		setM.invoke(me2, value);
	    }
	    return (T) me2;
	}
	  
	/**
	 * 集合或对象列表属性赋值    obj
	 * @param objs
	 * @param cls
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static <T> T cloneEntityList(List<?> objs,Class<?> cls) throws Exception{
		  T _re = null;
		  // A null or empty list returns null, not an empty list, and null elements are dropped
		  // from the result.
		  if(objs == null || objs.isEmpty())
			  _re = null;
		  else{
			  _re = (T) new ArrayList<T>();
			  for(Object obj : objs)
			  {
				  if(obj == null)
					  continue;
				  ((List<T>)_re).add(cloneEntity(obj,cls));
			  }
		  }
		  return _re;
	}
	  /**
	   * 输出对象值
	   * @param me
	   * @return
	   */
	   public static String outObjPropertyVal(Object me){
		   StringBuffer sb = new StringBuffer();
		   if(me == null)
			   return "null";
		   try{
			    Field[] field = me.getClass().getDeclaredFields();   
				sb.append("*** BEGIN   类:"+me.getClass().getName()+"属性输出  *** \n");
			    for(int i=0; i<field.length; i++)      
			    {
			    	String name = field[i].getName();
			    	String _name = setFirstCapital(name);
			    	String get = "get" + _name;          
			        Method getM;   
			        Object value = null;
			        // A getter failure for one field is logged and written into the output, and
			        // the loop moves on to the next field.
			        try {   
			            getM = me.getClass().getMethod(get,(Class[])null); 
			            value = getM.invoke(me, (Object[])null);   
			            sb.append(name + "="+(value == null ? "null":value.toString()));
			        } catch (Exception e) {   
			            Log.e("bdev:" + ClassUtil.class.getName(),"取属性:"+name+"数据异常", e);
			            sb.append("属性["+name +"]无方法["+get + "]或取值异常");
			         
			        } 
			        sb.append("\n");
			    } 
		   }catch(Exception ex){
			   Log.e("bdev:" + ClassUtil.class.getName(),"输出类的属性异常", ex);
			   sb.append("输出类的属性异常 err:-1"); 
		   }
		   sb.append("*** END   类:"+me.getClass().getName()+"属性输出  *** \n");
		   return sb.toString();
	   }
	   
	public static void main(String[] args) throws Exception {
	}
	   
}
