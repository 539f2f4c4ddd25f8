/*
 * Caches String keys with values whose type depends on mode: byte arrays in mode 0 and kotlin
 * Result objects in any other mode. Each override rejects keys that are not Strings and returns
 * null, the default or false without touching the map. removeEldestEntry caps the size at 60 or
 * 200 entries.
 */
package com.backend.social.nativeapp;

import kotlin.Result;
import java.util.LinkedHashMap;
import java.util.Map;

// LinkedHashMap that drops its eldest entry once a per-mode size limit is exceeded.
public final class BoundedCache extends LinkedHashMap {
    /**
     * Mode 0 selects byte[] values and a limit of 60. Any other value selects Result values and a
     * limit of 200.
     */
    public final int mode;

    public BoundedCache(int initialCapacity, float loadFactor, boolean accessOrder, int mode) {
        // With accessOrder true, super.get moves an entry to the end, so the evicted eldest entry
        // is the least recently used one. With false, it is the first one inserted.
        super(initialCapacity, loadFactor, accessOrder);
        this.mode = mode;
    }

    @Override
    public final Object get(Object obj) {
        switch (this.mode) {
            case 0:
                if (obj instanceof String) {
                    return (byte[]) super.get((String) obj);
                }
                return null;
            default:
                if (obj instanceof String) {
                    return (Result) super.get((String) obj);
                }
                return null;
        }
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return obj instanceof String ? (byte[]) super.getOrDefault((String) obj, (byte[]) obj2) : obj2;
            default:
                if (obj instanceof String) {
                    // Whenever the key is a String, obj2 must be a Result (or null), or the cast
                    // throws.
                    obj2 = (Result) super.getOrDefault((String) obj, (Result) obj2);
                }
                return obj2;
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        switch (this.mode) {
            case 0:
                return !(obj instanceof String) ? false : super.containsKey((String) obj);
            default:
                return !(obj instanceof String) ? false : super.containsKey((String) obj);
        }
    }

    @Override
    public boolean containsValue(Object obj) {
        switch (this.mode) {
            case 0:
                // A null value is passed to the map and matches entries that hold null, while any
                // other non-byte[] value returns false. Arrays compare by identity, so an array
                // with equal contents but a different instance is not found.
                return (obj == null ? false : !(obj instanceof byte[])) ? false : super.containsValue((byte[]) obj);
            default:
                return super.containsValue(obj);
        }
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Mode 0 accepts a null value. Mode 1 requires a Result, so a null value always
                // returns false there.
                return (obj instanceof String && (obj2 == null ? true : obj2 instanceof byte[])) ? super.remove((String) obj, (byte[]) obj2) : false;
            default:
                boolean remove;
                if (obj instanceof String && (obj2 instanceof Result)) {
                    remove = super.remove((String) obj, obj2);
                } else {
                    remove = false;
                }
                return remove;
        }
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        switch (this.mode) {
            case 0:
                // LinkedHashMap calls this after each insertion, and returning true drops the
                // eldest entry. A put that brings mode 0 to 61 entries cuts it back to 60.
                return super.size() > 60;
            default:
                return super.size() > 200;
        }
    }

    @Override
    public final Object remove(Object obj) {
        switch (this.mode) {
            case 0:
                if (obj instanceof String) {
                    return (byte[]) super.remove((String) obj);
                }
                return null;
            default:
                if (obj instanceof String) {
                    return (Result) super.remove((String) obj);
                }
                return null;
        }
    }
}
