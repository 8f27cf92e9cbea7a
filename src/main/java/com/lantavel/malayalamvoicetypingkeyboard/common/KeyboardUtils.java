/*
 * Keeps shared static state for the app and two reflection helpers that turn lookup and call
 * failures into null or a caller default instead of exceptions.
 */
package com.lantavel.malayalamvoicetypingkeyboard.common;

import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Timer;

public class KeyboardUtils {

    public static PopupWindow popupWindow;
    public static int lang;
    public static int NOTIFICATION_ID;
    public static Timer timer;

    static {
        NOTIFICATION_ID = 1193131;
        // One Timer made when the class loads and shared by every user of this field.
        timer = new Timer();
    }

    public static Method getMethod(Class<?> cls, String name, Class<?>... args) {
        if (cls == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            return cls.getMethod(name, args);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (SecurityException e2) {
            return null;
        }
    }

    /**
     * Accepts getMethod's result directly: a null method or any exception from the call gives back
     * def.
     */
    public static Object invoke(Object target, Object def, Method method, Object... args) {
        if (method == null) {
            return def;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            return def;
        }
    }

    public static TextView textView;
}
