/*
 * Creates a view model by reflection. It walks up from the object's class to the first generic
 * superclass and instantiates that superclass's first type argument, returning null on any
 * failure.
 */
package com.gardario.haofangfa.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TUtil {

    /** A new instance of the first type argument of the object's generic superclass, or null. */
    public static Object createViewModel(Object owner) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type argument that is not a plain class, such as a type variable, sends the
                // search on to the next superclass.
                if (arg instanceof Class) {
                    try {
                        return ((Class<?>) arg).newInstance();
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
