/*
 * Static helpers for native ads, sized collections and SQLite databases. buildNativeAd copies a
 * NativeAdSource into a new ViewabilityConfig: the first image, the icon, non-null text assets,
 * the rating, a video flag and pass-through data. verifyTable creates a table when it is missing,
 * then checks its columns against required and optional lists and adds optional ones.
 * restrictDatabaseFile narrows the database file's permissions to its owner.
 */
package unnamed;

import ads_mobile_sdk.NativeImage;
import ads_mobile_sdk.VideoOptions;
import ads_mobile_sdk.ViewabilityConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class NativeAdUtils {
   public static ViewabilityConfig buildNativeAd(NativeAdSource nativeAd, AdChoicesPlacement adChoicesPlacement) {
      // Null source or placement fails here with NullPointerException.
      nativeAd.getClass();
      adChoicesPlacement.getClass();
      ViewabilityConfig config = new ViewabilityConfig();
      config.status = 1;
      config.type = 6;
      ArrayList images = nativeAd.getImages();
      AdImage image;
      if (images != null) {
         // Only the first image is kept; a null or empty list leaves config.image null.
         image = (AdImage) CollectionUtils.firstOrNull(images);
      } else {
         image = null;
      }

      VideoOptions videoOptions = null;
      Uri imageUri;
      if (image != null) {
         // A missing image URI becomes Uri.EMPTY, so NativeImage always gets a non-null URI.
         config.image = new NativeImage(image.getDrawable(),
               Objects.requireNonNull((imageUri = image.getUri()) == null ? Uri.EMPTY : imageUri),
               image.getScale(), image.getWidth(), image.getHeight());
      } else {
         config.image = null;
      }

      AdImage icon = nativeAd.getIcon();
      Uri iconUri;
      if (icon != null) {
         config.icon = new NativeImage(icon.getDrawable(),
               Objects.requireNonNull((iconUri = icon.getUri()) == null ? Uri.EMPTY : iconUri),
               icon.getScale(), icon.getWidth(), icon.getHeight());
      } else {
         config.icon = null;
      }

      Pair[] assets = new Pair[]{new Pair("headline", nativeAd.getHeadline()), new Pair("body", nativeAd.getBody()), new Pair("advertiser", nativeAd.getAdvertiser()), new Pair("call_to_action", nativeAd.getCallToAction()), new Pair("store", nativeAd.getStore()), new Pair("price", nativeAd.getPrice())};

      for (Map.Entry entry : (Set<Map.Entry>) MapUtils.mapOf(assets).entrySet()) {
         String key = (String) entry.getKey();
         String value = (String) entry.getValue();
         // Null text fields are skipped, so config.assets holds only the fields the ad supplies,
         // keyed by the names above.
         if (value != null) {
            config.assets.put(key, value);
         }
      }

      config.starRating = nativeAd.getStarRating();
      // Video options are present only for ads with video content and stay null otherwise.
      if (nativeAd.getHasVideoContent()) {
         videoOptions = new VideoOptions();
      }

      config.videoOptions = videoOptions;
      config.extras = nativeAd.getExtras();
      config.mediaData = nativeAd.getMediaData();
      config.responseData = nativeAd.getResponseData();
      config.adChoicesPlacement = adChoicesPlacement;
      return config;
   }

   // Capacity chosen so that the expected number of entries fits without resizing.
   public static LinkedHashMap createLinkedMap(int expectedSize) {
      int capacity;
      // Small sizes use size plus one, for example 2 gives 3.
      if (expectedSize < 3) {
         capacity = expectedSize + 1;
      } else if (expectedSize < 1073741824) {
         // Divides by the 0.75 load factor plus one, for example 10 gives 10/0.75+1 = 14.33,
         // truncated to 14.
         capacity = (int)((float)expectedSize / 0.75F + 1.0F);
      } else {
         // Near the int limit the division would overflow, so the capacity saturates.
         capacity = Integer.MAX_VALUE;
      }

      return new LinkedHashMap(capacity);
   }

   public static List createList(int size) {
      // Zero size returns the shared immutable empty list, so callers must not add to it.
      return (List)(size != 0 ? new ArrayList(size) : Collections.emptyList());
   }

   public static void verifyTable(Monitor monitor, SQLiteDatabase database, String table, String createSql, String requiredColumns, String[] optionalColumns) {
      // Fails with IllegalArgument when the monitor is null.
      if (monitor == null) {
         Preconditions.throwIllegalArgument("Monitor must not be null");
         return;
      }

      boolean exists = false;
      Cursor cursor = null;
      try {
         // Looks the table name up in SQLite's master table; any row means the table exists.
         cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{table}, null, null, null);
         exists = cursor.moveToFirst();
      } catch (SQLiteException e) {
         // A failed lookup is only logged and leaves exists false, so creation is still attempted.
         monitor.warn.logWithArgs("Error querying for table", table, e);
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      if (!exists) {
         database.execSQL(createSql);
      }

      try {
         HashSet columns = new HashSet();
         // The capacity hint 22 is "SELECT * FROM " (14 chars) plus " LIMIT 0" (8 chars).
         StringBuilder query = new StringBuilder(table.length() + 22);
         query.append("SELECT * FROM ");
         query.append(table);
         query.append(" LIMIT 0");
         // LIMIT 0 returns no rows but still exposes the column names.
         Cursor columnCursor = database.rawQuery(query.toString(), null);
         try {
            Collections.addAll(columns, columnCursor.getColumnNames());
         } finally {
            columnCursor.close();
         }

         // Names are split on commas without trimming, so "a,b" gives a and b, but "a, b" gives a
         // and " b".
         String[] required = requiredColumns.split(",");
         for (String column : required) {
            // Each matched column is removed from the set, so only unexpected columns are left at
            // the end.
            if (!columns.remove(column)) {
               // The capacity hint 35 is "Table " (6) plus " is missing required column: " (29).
               StringBuilder message = new StringBuilder(table.length() + 35 + column.length());
               message.append("Table ");
               message.append(table);
               message.append(" is missing required column: ");
               message.append(column);
               throw new SQLiteException(message.toString());
            }
         }

         // Pairs of column name and the statement that adds it when missing.
         if (optionalColumns != null) {
            // The array must have even length, name then SQL, because index i + 1 is read for each
            // name.
            for (int i = 0; i < optionalColumns.length; i += 2) {
               if (!columns.remove(optionalColumns[i])) {
                  database.execSQL(optionalColumns[i + 1]);
               }
            }
         }

         // Extra columns are only warned about and do not fail verification.
         if (!columns.isEmpty()) {
            monitor.warn.logWithArgs("Table has extra columns. table, columns", table, TextUtils.join(", ", columns));
         }
      } catch (SQLiteException e) {
         // Any SQLite error here, including a missing required column, is logged and rethrown to
         // the caller.
         monitor.error.logWithArg("Failed to verify columns on table that was just created", table);
         throw e;
      }
   }

   public static void restrictDatabaseFile(Monitor monitor, SQLiteDatabase database) {
      if (monitor == null) {
         Preconditions.throwIllegalArgument("Monitor must not be null");
         return;
      }

      // Permission failures are logged as warnings and never thrown.
      LogWriter warnings = monitor.warn;
      File file = new File(database.getPath());
      // Access is first removed for everyone (ownerOnly false), then granted back to the owner
      // only, which leaves the file readable and writable solely by its owner.
      if (!file.setReadable(false, false)) {
         warnings.log("Failed to turn off database read permission");
      }

      if (!file.setWritable(false, false)) {
         warnings.log("Failed to turn off database write permission");
      }

      if (!file.setReadable(true, true)) {
         warnings.log("Failed to turn on database read permission for owner");
      }

      if (!file.setWritable(true, true)) {
         warnings.log("Failed to turn on database write permission for owner");
      }
   }
}
