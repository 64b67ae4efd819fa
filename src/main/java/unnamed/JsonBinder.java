/*
 * Binds by reflection. bind walks the target's class and every superclass, and converts the JSON
 * value under each non-static, non-final field's name through value. value coerces numbers and
 * booleans from strings and recurses into arrays, ArrayLists and nested objects. It builds nested
 * models with a JSONObject constructor when there is one, or else with a no-argument constructor
 * followed by bind. Model constructors call bind(this, json), and their field initializers supply
 * the defaults for absent keys.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a model's declared fields from the JSON keys of the same names. A LoadResult field reads
 * "StatusInfo"; nested models and ArrayLists of them are built the same way.
 */
public final class JsonBinder {
    public static <T> T bind(T target, JSONObject json) {
        // A null object leaves every field at its default.
        if (json == null) return target;
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Static and final fields are never written, so constants stay intact.
                if (Modifier.isStatic(m) || Modifier.isFinal(m)) continue;
                // A LoadResult field reads its own name when present, else "StatusInfo"; every
                // other field reads only its own name.
                String key = f.getType() == LoadResult.class && !json.has(f.getName()) ? "StatusInfo" : f.getName();
                // isNull is true for a missing key and for JSON null, so both leave the field's
                // initializer value.
                if (json.isNull(key)) continue;
                try {
                    f.setAccessible(true);
                    f.set(target, value(f.getType(), f.getGenericType(), json.get(key)));
                } catch (Exception e) {
                    // Any conversion failure is rethrown naming the class and field, e.g.
                    // "ListResult.pageInfo", so one bad value fails the whole bind.
                    throw new IllegalStateException(c.getSimpleName() + "." + f.getName(), e);
                }
            }
        }
        return target;
    }

    private static Object value(Class<?> type, Type generic, Object v) throws Exception {
        // Numbers may arrive as JSON numbers or as strings. For an int, "3.7" becomes 3 through
        // Double parsing.
        if (type == int.class || type == Integer.class) return number(v).intValue();
        if (type == long.class || type == Long.class) return number(v).longValue();
        if (type == double.class || type == Double.class) return number(v).doubleValue();
        if (type == float.class || type == Float.class) return number(v).floatValue();
        // Non-Boolean values go through Boolean.valueOf, so only a case-insensitive "true" gives
        // true; the number 1 gives false.
        if (type == boolean.class || type == Boolean.class) return v instanceof Boolean ? v : Boolean.valueOf(v.toString());
        // Any JSON value becomes its text, so the number 5 becomes "5".
        if (type == String.class) return v.toString();
        if (type.isArray()) {
            // The cast throws if the JSON value is not an array, and bind reports that as a field
            // error.
            JSONArray array = (JSONArray) v;
            Object out = java.lang.reflect.Array.newInstance(type.getComponentType(), array.length());
            for (int i = 0; i < array.length(); i++)
                java.lang.reflect.Array.set(out, i, value(type.getComponentType(), type.getComponentType(), array.get(i)));
            return out;
        }
        if (isList(type)) {
            ArrayList<Object> list = new ArrayList<Object>();
            JSONArray array = (JSONArray) v;
            // Raw lists, and elements that are not plain classes, fall back to Object and keep the
            // JSON values as they are.
            Type element = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
            Class<?> elementClass = element instanceof Class ? (Class<?>) element : Object.class;
            for (int i = 0; i < array.length(); i++)
                list.add(elementClass == Object.class ? array.get(i) : value(elementClass, element, array.get(i)));
            return list;
        }
        // Object-typed fields keep the raw JSONObject.
        if (v instanceof JSONObject && type != Object.class) {
            try {
                // Used when the model has a JSONObject constructor, as the result classes do;
                // those constructors call bind themselves.
                return type.getDeclaredConstructor(JSONObject.class).newInstance(v);
            } catch (NoSuchMethodException e) {
                java.lang.reflect.Constructor<?> c = type.getDeclaredConstructor();
                c.setAccessible(true);
                // Models without one, such as ListOption, need a no-argument constructor. It is
                // made accessible first, so private ones work.
                return bind(c.newInstance(), (JSONObject) v);
            }
        }
        return v;
    }

    private static boolean isList(Class<?> type) {
        // True for ArrayList and for supertypes it can be assigned to, such as List or Collection.
        // Object is excluded, so untyped fields keep raw values.
        return type.isAssignableFrom(ArrayList.class) && type != Object.class;
    }

    private static Number number(Object v) {
        // A non-numeric string throws NumberFormatException.
        return v instanceof Number ? (Number) v : Double.valueOf(v.toString());
    }
}
