/*
 * Stand-in for the Firebase Realtime Database client, which is not served here, and for its
 * server, which is elsewhere. It keeps one JSON-like tree in memory for the process (maps, strings,
 * longs, doubles, booleans) and tells child listeners of changes on the main thread, as the real
 * client does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(long.class, Long.class);
        BOXES.put(double.class, Double.class);
        BOXES.put(int.class, Integer.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(boolean.class, Boolean.class);
    }

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPush;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** Keys that sort in creation order, after every key made before them. */
    synchronized String nextPushKey() {
        // Unlike the client's 20-character push IDs, which mix the time with random characters,
        // these are a dash and a 19-digit zero-padded number, always at least one more than the
        // last.
        lastPush = Math.max(System.currentTimeMillis() * 1000, lastPush + 1);
        return String.format(Locale.US, "-%019d", lastPush);
    }

    synchronized void write(List<String> path, Object value) {
        List<Map<String, Object>> before = new ArrayList<>();
        for (Registration registration : registrations) {
            before.add(copy(children(registration.path)));
        }
        Object data = value instanceof ServerValue
                ? ((ServerValue) value).applyTo(valueAt(path)) : toData(value);
        if (path.isEmpty()) {
            root.clear();
            if (data instanceof Map) {
                root.putAll(castMap(data));
            }
        } else {
            Map<String, Object> parent = root;
            for (String key : path.subList(0, path.size() - 1)) {
                if (!(parent.get(key) instanceof Map)) {
                    parent.put(key, new TreeMap<String, Object>());
                }
                parent = castMap(parent.get(key));
            }
            if (data == null) {
                parent.remove(path.get(path.size() - 1));
                prune(root, path, 0);
            } else {
                parent.put(path.get(path.size() - 1), data);
            }
        }
        for (int i = 0; i < registrations.size(); i++) {
            Registration registration = registrations.get(i);
            Map<String, Object> old = before.get(i);
            Map<String, Object> now = children(registration.path);
            // Only children inside the limit window are reported added or changed. A child pushed
            // out of the window by a write is not reported removed, whereas the client's
            // limitToLast reports it.
            for (String key : lastKeys(now, registration.limit)) {
                if (!old.containsKey(key)) {
                    deliver(registration, 0, key, now.get(key), previousKey(now, key));
                } else if (!old.get(key).equals(now.get(key))) {
                    deliver(registration, 1, key, now.get(key), previousKey(now, key));
                }
            }
            // Removals are taken from the whole earlier child map, so a child deleted outside the
            // limit window is still reported, which the client's limitToLast does not do.
            for (String key : old.keySet()) {
                if (!now.containsKey(key)) {
                    deliver(registration, 2, key, old.get(key), null);
                }
            }
        }
    }

    synchronized void addListener(List<String> path, int limit, ChildEventListener listener) {
        Registration registration = new Registration(path, limit, listener);
        registrations.add(registration);
        Map<String, Object> now = children(path);
        for (String key : lastKeys(now, limit)) {
            deliver(registration, 0, key, now.get(key), previousKey(now, key));
        }
    }

    synchronized void removeListener(List<String> path, ChildEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i).listener == listener && registrations.get(i).path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    /** Posts one event to the main thread; it is dropped if the listener is removed first. */
    private void deliver(final Registration registration, final int kind, String key, Object value,
                         final String previousKey) {
        final DataSnapshot snapshot = new DataSnapshot(key, copy(value));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isRegistered(registration)) {
                    return;
                }
                if (kind == 0) {
                    registration.listener.onChildAdded(snapshot, previousKey);
                } else if (kind == 1) {
                    registration.listener.onChildChanged(snapshot, previousKey);
                } else {
                    registration.listener.onChildRemoved(snapshot);
                }
            }
        });
    }

    private Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? castMap(node).get(key) : null;
        }
        return node;
    }

    private Map<String, Object> children(List<String> path) {
        Object node = valueAt(path);
        return node instanceof Map ? castMap(node) : new TreeMap<String, Object>();
    }

    private static boolean prune(Map<String, Object> node, List<String> path, int depth) {
        if (depth < path.size() - 1 && node.get(path.get(depth)) instanceof Map
                && prune(castMap(node.get(path.get(depth))), path, depth + 1)) {
            node.remove(path.get(depth));
        }
        return node.isEmpty();
    }

    private static List<String> lastKeys(Map<String, Object> children, int limit) {
        List<String> keys = new ArrayList<>(children.keySet());
        return keys.subList(Math.max(0, keys.size() - limit), keys.size());
    }

    private static String previousKey(Map<String, Object> children, String key) {
        return ((TreeMap<String, Object>) children).lowerKey(key);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> entry : castMap(value).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    private static Map<String, Object> copy(Map<String, Object> value) {
        return castMap(copy((Object) value));
    }

    /** Turns what the app writes into tree data, reading other objects by their getters. */
    static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putData(map, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            // Only public getters and boolean is-methods are read, whereas the client also reads
            // public fields and honours annotations such as Exclude.
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length > 0
                        || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                String property = null;
                if (name.startsWith("get") && name.length() > 3) {
                    property = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2 && method.getReturnType() == boolean.class) {
                    property = name.substring(2);
                }
                if (property != null) {
                    try {
                        putData(map, Character.toLowerCase(property.charAt(0)) + property.substring(1),
                                method.invoke(value));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("Cannot read " + name, e);
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putData(Map<String, Object> map, String key, Object value) {
        Object data = toData(value);
        if (data != null) {
            map.put(key, data);
        }
    }

    /** Reads tree data as the given type, filling objects through their setters; null if it does not fit. */
    static Object fromData(Object data, Class<?> type) {
        if (data == null) {
            return null;
        }
        if (BOXES.containsKey(type)) {
            type = BOXES.get(type);
        }
        if (type.isInstance(data)) {
            return data;
        }
        if (data instanceof Number) {
            Number number = (Number) data;
            if (type == Long.class) return number.longValue();
            if (type == Double.class) return number.doubleValue();
            if (type == Integer.class) return number.intValue();
            if (type == Float.class) return number.floatValue();
            // A number asked for as a non-numeric type gives null here, where the client throws a
            // DatabaseException.
            return null;
        }
        if (!(data instanceof Map) || type.isInterface()) {
            return null;
        }
        try {
            Object object = type.getConstructor().newInstance();
            for (Map.Entry<String, Object> entry : castMap(data).entrySet()) {
                String setter = "set" + Character.toUpperCase(entry.getKey().charAt(0)) + entry.getKey().substring(1);
                for (Method method : type.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        Object value = fromData(entry.getValue(), method.getParameterTypes()[0]);
                        if (value != null) {
                            method.invoke(object, value);
                        }
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            // When the object cannot be built or filled, this gives null where the client throws a
            // DatabaseException.
            return null;
        }
    }

    private static final class Registration {
        final List<String> path;
        final int limit;
        final ChildEventListener listener;

        Registration(List<String> path, int limit, ChildEventListener listener) {
            this.path = path;
            this.limit = limit;
            this.listener = listener;
        }
    }
}
