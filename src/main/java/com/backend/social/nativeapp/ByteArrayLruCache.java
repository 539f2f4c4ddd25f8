package com.backend.social.nativeapp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ByteArrayLruCache {
   /**
    * 16 MiB, that is 16 × 1024 × 1024 bytes.
    */
   private static final int MAX_CACHE_BYTES = 16777216;
   public static int totalBytes;
   // Access-ordered, so iteration starts at the least recently used entry.
   public static final LinkedHashMap lruEntries = new LinkedHashMap<>(16, 0.75F, true);
   public static final ConcurrentHashMap pendingCache = new ConcurrentHashMap<>();

   public static void put(String key, byte[] data) {
      LinkedHashMap entries = lruEntries;
      synchronized(entries) {
         byte[] previous = (byte[])entries.put(key, data);
         // Replacing a 100-byte entry with a 300-byte one raises the total by 200.
         totalBytes = totalBytes - (previous != null ? previous.length : 0) + data.length;
         // Evict the oldest entries until the total size fits the limit again.
         Iterator iterator = entries.entrySet().iterator();
         // An array larger than the limit on its own evicts everything, itself included.
         while(totalBytes > MAX_CACHE_BYTES && iterator.hasNext()) {
            totalBytes -= ((byte[])((Map.Entry)iterator.next()).getValue()).length;
            iterator.remove();
         }
      }
   }
}
