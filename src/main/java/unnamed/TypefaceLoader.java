/*
 * Resolves a Typeface for a font resource from one of two source kinds and caches successes. A
 * family source is built by the platform-specific impl chosen at class load. A provider source
 * first tries a system family, then TypefaceLoader2's shared cache. Failing both, it fetches on
 * the calling thread, on TypefaceLoader2's executor with a time limit, or asynchronously, where
 * later callers for the same key join a pending list. Callbacks shown here are posted through
 * Handlers, and non-null synchronous results are stored in cache under createCacheKey.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TypefaceLoader {
   public static TypefaceCompatBase impl;
   public static final TypefaceCache cache;

   static {
      // impl is picked once by API level (29 and up, 28, or older), and every later family load
      // uses it.
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 29) {
         impl = new FontFallbackProvider();
      } else if (sdk >= 28) {
         impl = new Api28FontProvider();
      } else {
         impl = new LegacyFontProvider();
      }

      cache = new TypefaceCache(16);
   }

   public static Typeface loadFont(
      Context context,
      FontSource source,
      Resources resources,
      int id,
      String path,
      int cookie,
      int style,
      TypefaceCompatBase callback,
      boolean blocking
   ) {
      Typeface result;
      if (source instanceof ProviderSource) {
         ProviderSource providerSource = (ProviderSource)source;

         Typeface previewTypeface;
         // authority is tried as a system family name. A result that differs from the default
         // typeface counts as a match; null or the default falls through to fetching.
         if (providerSource.authority != null && !providerSource.authority.isEmpty()) {
            Typeface createdFromFamily = Typeface.create(providerSource.authority, 0);
            Typeface preview = Typeface.create(Typeface.DEFAULT, 0);
            if (createdFromFamily != null && !createdFromFamily.equals(preview)) {
               previewTypeface = createdFromFamily;
            } else {
               previewTypeface = null;
            }
         } else {
            previewTypeface = null;
         }

         if (previewTypeface != null) {
            if (callback != null) {
               new Handler(Looper.getMainLooper())
                  .post(new DispatchRunnable4(callback, 0, previewTypeface));
            }

            // A matching system family is returned as is, without going into the cache
            return previewTypeface;
         } else {
            boolean fetchSync;
            // A blocking call fetches synchronously only when fetchStrategy is 0, and it then
            // honours the source's timeout. A non-blocking call fetches synchronously only without
            // a callback, and then with timeout -1.
            if (blocking) {
               fetchSync = providerSource.fetchStrategy == 0;
            } else {
               fetchSync = callback == null;
            }

            int timeout;
            if (blocking) {
               timeout = providerSource.timeout;
            } else {
               timeout = -1;
            }

            Handler mainHandler = new Handler(Looper.getMainLooper());
            ValueHolder callbackHolder = new ValueHolder();
            callbackHolder.value = callback;
            LicenseResult license = providerSource.license;
            DayDecorator dispatcher = new DayDecorator(callbackHolder, 6, mainHandler);
            Typeface cachedByAuthority;
            if (fetchSync) {
               SimpleLruCache cacheRef = TypefaceLoader2.typefaceCache;
               // The key joins the license authority and the style, so authority "a" with style 1
               // gives "a-1". A hit is posted to the callback and returned without fetching.
               String cacheKey = (String)license.authority + "-" + style;
               cachedByAuthority = (Typeface)TypefaceLoader2.typefaceCache.get(cacheKey);
               if (cachedByAuthority != null) {
                  mainHandler.post(new DispatchRunnable5(callbackHolder, cachedByAuthority, 4, false));
                  result = cachedByAuthority;
               } else if (timeout == -1) {
                  // With timeout -1 the fetch runs on the current thread and blocks it for as long
                  // as the fetch takes.
                  FontResult fontResult = TypefaceLoader2.fetchFontTypeface(cacheKey, context, license, style);
                  dispatcher.deliver(fontResult);
                  result = fontResult.typeface;
               } else {
                  FontFetchTask fetchTask = new FontFetchTask(cacheKey, context, license, style, 0);

                  try {
                     Future future = TypefaceLoader2.executor.submit(fetchTask);

                     FontResult fontResult;
                     try {
                        // A timeout is turned into an InterruptedException so the catch below
                        // handles it like a real interrupt. An ExecutionException instead escapes
                        // as a RuntimeException, with no failure posted.
                        fontResult = (FontResult)future.get((long)timeout, TimeUnit.MILLISECONDS);
                     } catch (ExecutionException e) {
                        throw new RuntimeException(e);
                     } catch (InterruptedException e) {
                        throw e;
                     } catch (TimeoutException e) {
                        throw new InterruptedException("timeout");
                     }

                     dispatcher.deliver(fontResult);
                     result = fontResult.typeface;
                  } catch (InterruptedException e) {
                     // Interrupted or timed out: report failure to the callback
                     Handler replyHandler = (Handler)dispatcher.second;
                     ValueHolder holder = (ValueHolder)dispatcher.first;
                     // Failure code -3 is posted through the handler kept in dispatcher, and the
                     // null result means nothing is cached.
                     replyHandler.post(new DispatchRunnable3(holder, -3, 0));
                     result = null;
                  }
               }
            } else {
               SimpleLruCache cacheRef = TypefaceLoader2.typefaceCache;
               String requestKey = (String)license.authority + "-" + style;
               cachedByAuthority = (Typeface)TypefaceLoader2.typefaceCache.get(requestKey);
               if (cachedByAuthority != null) {
                  mainHandler.post(new DispatchRunnable5(callbackHolder, cachedByAuthority, 4, false));
                  result = cachedByAuthority;
               } else {
                  ResultDispatcher waiter = new ResultDispatcher(0, dispatcher);
                  Object lock = TypefaceLoader2.lock;
                  // The pending-list check and the insert happen under one lock, so only the first
                  // caller for a key starts a fetch; later callers append their waiter and get
                  // null.
                  synchronized (lock) {
                     PendingRequestMap pendingRequests = TypefaceLoader2.requestWorker;
                     ArrayList pending = (ArrayList)pendingRequests.getOrDefault(requestKey, null);
                     // A request for this key is already running; just wait for it
                     if (pending != null) {
                        pending.add(waiter);
                        return null;
                     }

                     ArrayList waiters = new ArrayList();
                     waiters.add(waiter);
                     pendingRequests.put(requestKey, waiters);
                  }

                  FontFetchTask fetchTask = new FontFetchTask(requestKey, context, license, style, 1);
                  ThreadPoolExecutor executor = TypefaceLoader2.executor;
                  ResultDispatcher completion = new ResultDispatcher(1, requestKey);
                  Handler replyHandler;
                  // Replies go to the current thread's Looper when it has one, and otherwise to
                  // the main thread.
                  if (Looper.myLooper() == null) {
                     replyHandler = new Handler(Looper.getMainLooper());
                  } else {
                     replyHandler = new Handler();
                  }

                  FetchRunnable fetchRunnable = new FetchRunnable();
                  fetchRunnable.task = fetchTask;
                  fetchRunnable.dispatcher = completion;
                  fetchRunnable.handler = replyHandler;
                  executor.execute(fetchRunnable);
                  // The asynchronous path returns null before the cache.put below, so its typeface
                  // is not stored in cache here.
                  return null;
               }
            }
         }
      } else {
         Typeface familyTypeface = impl.createFromFontFamilyEntry(context, (FamilySource)source, resources, style);
         if (callback != null) {
            if (familyTypeface != null) {
               new Handler(Looper.getMainLooper()).post(new DispatchRunnable4(callback, 0, familyTypeface));
            } else {
               // Failure is posted to the main thread, like success.
               ValueHolder failureHolder = new ValueHolder();
               failureHolder.value = callback;
               new Handler(Looper.getMainLooper()).post(new DispatchRunnable3(failureHolder, -3, 0));
            }
         }

         result = familyTypeface;
      }

      if (result != null) {
         // Only non-null synchronous results reach this point; the system-family early return
         // skips it as well.
         String cacheKey = createCacheKey(resources, id, path, cookie, style);
         cache.put(cacheKey, result);
      }

      return result;
   }

   public static String createCacheKey(Resources resources, int id, String path, int cookie, int style) {
      String resPackageName = resources.getResourcePackageName(id);
      // Example: package "app", path "res/font/a.xml", cookie 0, id 7 and style 1 give
      // "app-res/font/a.xml-0-7-1". getResourcePackageName throws Resources.NotFoundException for
      // an unknown id.
      return resPackageName + "-" + path + "-" + cookie + "-" + id + "-" + style;
   }
}
