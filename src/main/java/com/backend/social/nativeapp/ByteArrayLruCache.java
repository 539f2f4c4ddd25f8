package com.backend.social.nativeapp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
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

   /**
    * The bytes of the GIF at url (a catalog url or previewUrl): from the cache, otherwise
    * downloaded and cached. Concurrent calls for one url share one download through pendingCache.
    * Null when the server does not answer 2xx or the body is empty or over the cache limit.
    * Blocking: callers run it on Dispatchers.IO.
    */
   public static byte[] GifDownloader(String url) {
      byte[] cached = cached(url);
      if (cached != null) {
         return cached;
      }
      Object lock = pendingCache.computeIfAbsent(url, key -> new Object());
      synchronized(lock) {
         try {
            cached = cached(url);
            if (cached != null) {
               return cached;
            }
            // Only http(s) addresses are fetched; anything else gives no bytes.
            URLConnection opened = new URL(url).openConnection();
            if (!(opened instanceof HttpURLConnection)) {
               return null;
            }
            HttpURLConnection connection = (HttpURLConnection) opened;
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try {
               int statusCode = connection.getResponseCode();
               if (statusCode < 200 || statusCode >= 300) {
                  return null;
               }
               ByteArrayOutputStream output = new ByteArrayOutputStream();
               byte[] buffer = new byte[8192];
               try (InputStream input = connection.getInputStream()) {
                  int read;
                  while ((read = input.read(buffer)) >= 0) {
                     output.write(buffer, 0, read);
                     if (output.size() > MAX_CACHE_BYTES) {
                        return null;
                     }
                  }
               }
               byte[] bytes = output.toByteArray();
               if (bytes.length == 0) {
                  return null;
               }
               put(url, bytes);
               return bytes;
            } finally {
               connection.disconnect();
            }
         } catch (IOException e) {
            return null;
         } finally {
            pendingCache.remove(url, lock);
         }
      }
   }

   private static byte[] cached(String url) {
      synchronized(lruEntries) {
         return (byte[]) lruEntries.get(url);
      }
   }
}
