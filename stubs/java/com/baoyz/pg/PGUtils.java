// Stand-in for ParcelableGenerator's runtime (not served by any registry here): only the members the app calls.
package com.baoyz.pg;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Used by the checked-in X$$Parcelable classes: copies every instance field of the bean (and of its
 * superclasses) to or from a Parcel with Parcel.writeValue/readValue, or from one object to another.
 */
public class PGUtils {

    public static void read(Object target, Parcel in) {
        try {
            for (Field field : fields(target.getClass())) {
                field.set(target, in.readValue(target.getClass().getClassLoader()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void write(Object source, Parcel dest) {
        try {
            for (Field field : fields(source.getClass())) {
                dest.writeValue(field.get(source));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void clone(Object from, Object to) {
        try {
            for (Field field : fields(from.getClass())) {
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Instance fields, superclass first, in declaration order; the same list for X and X$$Parcelable. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        if (type == null || type == Object.class) {
            return fields;
        }
        fields.addAll(fields(type.getSuperclass()));
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
