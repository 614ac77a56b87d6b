/*
 * Maps an integer kind, fixed at construction, to one single-argument function. invoke casts its
 * argument to the type that kind expects, so a wrong type fails with ClassCastException. Kinds 1,
 * 2, 4 and 13 to 28, plus the default, forward to Ktor functions. Kind 3 passes the value to every
 * registered listener under a lock, kind 5 prunes a preference store to today's date, kinds 6 to 9
 * divide an integer by 5, kind 10 draws a small figure, kind 11 sets two flags, and kinds 0 and 12
 * return constants.
 */
package unnamed;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientJvmKt;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.client.engine.HttpClientEngineFactory;
import io.ktor.client.plugins.HttpCallValidatorKt;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpPlainTextKt;
import io.ktor.client.plugins.HttpRedirectKt;
import io.ktor.client.plugins.HttpRequestLifecycleKt;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.cache.HttpCache;
import io.ktor.client.plugins.cache.HttpCacheEntry;
import io.ktor.client.plugins.cache.HttpCacheLegacyKt;
import io.ktor.client.plugins.cache.storage.CachedResponseData;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.client.request.forms.FormBuildersKt;
import io.ktor.client.utils.HeadersKt;
import io.ktor.http.HeadersBuilder;
import io.ktor.http.URLBuilder;
import io.ktor.http.auth.HttpAuthHeaderKt;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

public final class FunctionDispatcher implements ActionSuspendFunction {
   public final int kind;

   public FunctionDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object value) {
      // index is used only by the listener loop of kind 3.
      int index = 0;
      switch (this.kind) {
         case 0:
            return Unit.INSTANCE;
         case 1:
            return FormBuildersKt.b((HttpRequestBuilder) value);
         case 2:
            return FormBuildersKt.a((HttpRequestBuilder) value);
         case 3:
            // Iterating under ListenerRegistry.LOCK keeps the list stable against writers that
            // take the same lock. The size is read once, inside the lock.
            synchronized (ListenerRegistry.LOCK) {
               List listeners = ListenerRegistry.listeners;
               int size = ((Collection) listeners).size();
               for (; index < size; index++) {
                  ((ActionSuspendFunction) listeners.get(index)).invoke(value);
               }
            }
            return Unit.INSTANCE;
         case 4:
            return HeadersKt.a((HeadersBuilder) value);
         case 5: {
            PreferenceStore store = (PreferenceStore) value;
            PreferenceKey dateKey = DateKeys.DATE_KEY;
            long count = 0L;
            // Only entries whose value is a Set are considered. For example, {a:{yesterday},
            // b:{yesterday, today}, c:5} removes a, replaces b with an unmodifiable {today}, skips
            // c and counts 1.
            for (Map.Entry entry : (Set<Map.Entry>) store.entries().entrySet()) {
               if (!(entry.getValue() instanceof Set)) {
                  continue;
               }
               PreferenceKey key = (PreferenceKey) entry.getKey();
               Set dates = (Set) entry.getValue();
               String today = DateKeys.formatDate(System.currentTimeMillis());
               if (!dates.contains(today)) {
                  store.remove(key);
                  continue;
               }
               Object[] elements = {today};
               HashSet set = new HashSet<>(1);
               Object element = elements[0];
               Objects.requireNonNull(element);
               if (!set.add(element)) {
                  Checks.illegalArgument("duplicate element: ", element);
                  return null;
               }
               store.put(key, Collections.unmodifiableSet(set));
               count += 1L;
            }

            // The count is stored under DATE_KEY, or that key is removed when no entry kept today,
            // so the key is absent rather than holding 0.
            if (count == 0L) {
               store.remove(dateKey);
            } else {
               store.put(dateKey, count);
            }

            return null;
         }
         case 6:
            // Integer division truncates toward zero, so 12 gives -2 and -12 gives 2.
            return -((Integer) value).intValue() / 5;
         case 7:
            return -((Integer) value).intValue() / 5;
         case 8:
            // Results here keep the input's sign: 12 gives 2, -12 gives -2 and 4 gives 0.
            return ((Integer) value).intValue() / 5;
         case 9:
            return ((Integer) value).intValue() / 5;
         case 10: {
            DrawHelper scope = (DrawHelper) value;
            // The radius is 0.39 of the scaled size, so 100 gives 39. The faint circle beneath
            // uses half the size, which is 50.
            float radius = DensityScale.toPixels(scope.getSize()) * 0.39F;
            long color = ColorConstants.FOREGROUND;
            DrawHelper.drawCircle(scope, ColorPalette.copyAlpha(0.1F, color), DensityScale.toPixels(scope.getSize()) * 0.5F, 0L, null, 124);
            // floats are packed into one long as (high bits, low bits)
            long leftColor = ColorPalette.copyAlpha(0.85F, color);
            // The top-left corner is the center minus (radius, radius), with x in the high half.
            // With center (50, 50) and radius 39, the square starts at (11, 11) and spans 78 each
            // way.
            long leftTopLeft = Offsets.minus(scope.getCenter(),
                  (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL);
            float diameter = radius * 2.0F;
            long diameterBits = Float.floatToRawIntBits(diameter);
            // Both strokes use the same square, 4-unit stroke and 0.85 alpha. They differ only in
            // the first float argument, 145 here and -35 below, while the second is 115 for both.
            DrawHelper.drawRect(scope, leftColor, 145.0F, 115.0F, leftTopLeft, Float.floatToRawIntBits(diameter) & 0xffffffffL | diameterBits << 32,
                  new StrokeStyle(scope.toPx(4.0F), 0.0F, 1, 0, 26), 832);
            long rightColor = ColorPalette.copyAlpha(0.85F, color);
            long rightTopLeft = Offsets.minus(scope.getCenter(),
                  (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL);
            long diameterBits2 = Float.floatToRawIntBits(diameter);
            DrawHelper.drawRect(scope, rightColor, -35.0F, 115.0F, rightTopLeft, Float.floatToRawIntBits(diameter) & 0xffffffffL | diameterBits2 << 32,
                  new StrokeStyle(scope.toPx(4.0F), 0.0F, 1, 0, 26), 832);
            // This draws a line from the center offset by (-12, -12) to the center offset by (12,
            // 12), in units converted by toPx, with full-alpha color and width 4.
            long center = scope.getCenter();
            float startX = -scope.toPx(12.0F);
            float startY = -scope.toPx(12.0F);
            long startXBits = Float.floatToRawIntBits(startX);
            long start = Offsets.plus(center, Float.floatToRawIntBits(startY) & 0xffffffffL | startXBits << 32);
            long center2 = scope.getCenter();
            float endX = scope.toPx(12.0F);
            float endY = scope.toPx(12.0F);
            DrawHelper.drawLine(scope, color, start,
                  Offsets.plus(center2,
                  (long) Float.floatToRawIntBits(endX) << 32 | Float.floatToRawIntBits(endY) & 0xffffffffL),
                  scope.toPx(4.0F), null, 480);
            return Unit.INSTANCE;
         }
         case 11:
            FlagHolder flags = (FlagHolder) value;
            flags.enabled = true;
            flags.visible = true;
            return Unit.INSTANCE;
         case 12:
            return Boolean.TRUE;
         case 13:
            return HttpAuthHeaderKt.a((Response) value);
         case 14:
            return HttpCache.a((CachedResponseData) value);
         case 15:
            return HttpCacheLegacyKt.a((HttpCacheEntry) value);
         case 16:
            return HttpCallValidatorKt.a((ClientPluginBuilder) value);
         case 17:
            return HttpClient.d((HttpClient) value);
         case 18:
            return HttpClientConfig.h(value);
         case 19:
            return HttpClientConfig.c((HttpClientEngineConfig) value);
         case 20:
            return HttpClientConfig.a(value);
         case 21:
            return HttpClientEngineFactory.a((HttpClientEngineConfig) value);
         case 22:
            return HttpClientJvmKt.a((HttpClientConfig) value);
         case 23:
            return HttpClientKt.a((HttpClientConfig) value);
         case 24:
            return HttpClientPlugin.a(value);
         case 25:
            return HttpPlainTextKt.a((ClientPluginBuilder) value);
         case 26:
            return HttpRedirectKt.a((ClientPluginBuilder) value);
         case 27:
            return HttpRequestKt.a((URLBuilder) value);
         case 28:
            return HttpRequestKt.b((URLBuilder) value);
         default:
            return HttpRequestLifecycleKt.c((ClientPluginBuilder) value);
      }
   }

   /**
    * The second argument is ignored, so this builds the same instance as the one-argument
    * constructor.
    */
   public FunctionDispatcher(int kind, Object ignored) {
      this.kind = kind;
   }
}
