/*
 * Runs one of about thirty small coroutine bodies against a single `target` object, with
 * `caseIndex` choosing which body applies. `create` makes a fresh instance bound to the same
 * target and index. `invoke` builds such an instance and runs its body at once, passing `Unit` as
 * the resume value. `invokeSuspend` rethrows a failed result, casts `target` to the type that case
 * expects, and then does the case's work. No branch suspends: work that must happen elsewhere is
 * handed to `launch` on a scope reached through the target. A branch returns `Unit`, `null`, the
 * target itself, or a computed value such as a view, a Boolean or a text classifier.
 */
package unnamed

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import android.webkit.CookieManager

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd
import com.google.firebase.sessions.settings.SessionConfigs

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch

/**
 * Coroutine body shared by several call sites; [caseIndex] selects which block runs against [target].
 */
class TaskSuspendLambda(target: Any?, completion: Continuation2<Any?>, caseIndex: Int) :
  SuspendLambdaBase(2, completion), BinaryFunction {
  /**
   * Chooses the branch in `create`, `invoke` and `invokeSuspend`. Values 0 to 28 each have their
   * own branch. Any other value falls to the else branch, which rebuilds the instance with 29, so
   * an index of 40 becomes 29 in the copy.
   */
  @JvmField val caseIndex: Int = caseIndex
  /**
   * Has a static type of Any?, so every branch casts it. A target of the wrong type for its index
   * throws ClassCastException at the first cast, which happens in `create` or `invoke` before any
   * body runs.
   */
  @JvmField val target: Any? = target

  /**
   * `value` is ignored; the copy carries only `target`, `caseIndex` and the new `completion`. The
   * per-case cast checks the target's type at creation time, and the else branch fixes the index
   * to 29.
   */
  override fun create(value: Any?, completion: Continuation2<Any?>): Continuation2<Any?> {
    return when (caseIndex) {
      0 -> TaskSuspendLambda(target as Binding, completion, 0)
      2 -> TaskSuspendLambda(target as SessionConfigs, completion, 2)
      3 -> TaskSuspendLambda(target as NullableWrapper, completion, 3)
      4 -> TaskSuspendLambda(target as ads_mobile_sdk.bz0, completion, 4)
      5 -> TaskSuspendLambda(target as StatefulComponent, completion, 5)
      6 -> TaskSuspendLambda(target as ads_mobile_sdk.d90, completion, 6)
      7 -> TaskSuspendLambda(target as ads_mobile_sdk.td1, completion, 7)
      8 -> TaskSuspendLambda(target as ads_mobile_sdk.fe3, completion, 8)
      9 -> TaskSuspendLambda(target as ads_mobile_sdk.h01, completion, 9)
      11 -> TaskSuspendLambda(target as ads_mobile_sdk.nm2, completion, 11)
      12 -> TaskSuspendLambda(target as ads_mobile_sdk.l23, completion, 12)
      13 -> TaskSuspendLambda(target as ads_mobile_sdk.s52, completion, 13)
      14 -> TaskSuspendLambda(target as ads_mobile_sdk.rf1, completion, 14)
      15 -> TaskSuspendLambda(target as ads_mobile_sdk.vz, completion, 15)
      16 -> TaskSuspendLambda(target as ads_mobile_sdk.g5, completion, 16)
      17 -> TaskSuspendLambda(target as ads_mobile_sdk.qf2, completion, 17)
      18 -> TaskSuspendLambda(target as ads_mobile_sdk.kr0, completion, 18)
      19 -> TaskSuspendLambda(target as PendingAction, completion, 19)
      20 -> TaskSuspendLambda(target as Application, completion, 20)
      21 -> TaskSuspendLambda(target as FinishableScreen, completion, 21)
      22 -> TaskSuspendLambda(target as ads_mobile_sdk.v82, completion, 22)
      23 -> TaskSuspendLambda(target as ads_mobile_sdk.u30, completion, 23)
      24 -> TaskSuspendLambda(target as ads_mobile_sdk.ur0, completion, 24)
      25 -> TaskSuspendLambda(target as ads_mobile_sdk.xa2, completion, 25)
      26 -> TaskSuspendLambda(target as InternalNativeAd, completion, 26)
      28 -> TaskSuspendLambda(target as ads_mobile_sdk.b90, completion, 28)
      1 -> TaskSuspendLambda(target as Dispatcher, completion, 1)
      10 -> TaskSuspendLambda(target as ads_mobile_sdk.ia1, completion, 10)
      27 -> TaskSuspendLambda(target as ads_mobile_sdk.t70, completion, 27)
      else -> TaskSuspendLambda(target as ads_mobile_sdk.xi, completion, 29)
    }
  }

  /**
   * Cases 0, 1, 2 and 3 go through `create`; the others construct the instance directly. Both
   * paths produce an equal instance, and the body runs immediately with `Unit` as the result, so
   * `throwOnFailure` passes.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?, completion: Any?): Any? {
    return when (caseIndex) {
      0 -> (create(value, completion as Continuation2<Any?>) as TaskSuspendLambda).invokeSuspend(Unit)
      2 -> (create(value, completion as Continuation2<Any?>) as TaskSuspendLambda).invokeSuspend(Unit)
      3 -> (create(value, completion as Continuation2<Any?>) as TaskSuspendLambda).invokeSuspend(Unit)
      4 -> TaskSuspendLambda(target as ads_mobile_sdk.bz0, completion as Continuation2<Any?>, 4).invokeSuspend(Unit)
      5 -> TaskSuspendLambda(target as StatefulComponent, completion as Continuation2<Any?>, 5).invokeSuspend(Unit)
      6 -> TaskSuspendLambda(target as ads_mobile_sdk.d90, completion as Continuation2<Any?>, 6).invokeSuspend(Unit)
      7 -> TaskSuspendLambda(target as ads_mobile_sdk.td1, completion as Continuation2<Any?>, 7).invokeSuspend(Unit)
      8 -> TaskSuspendLambda(target as ads_mobile_sdk.fe3, completion as Continuation2<Any?>, 8).invokeSuspend(Unit)
      9 -> TaskSuspendLambda(target as ads_mobile_sdk.h01, completion as Continuation2<Any?>, 9).invokeSuspend(Unit)
      11 -> TaskSuspendLambda(target as ads_mobile_sdk.nm2, completion as Continuation2<Any?>, 11).invokeSuspend(Unit)
      12 -> TaskSuspendLambda(target as ads_mobile_sdk.l23, completion as Continuation2<Any?>, 12).invokeSuspend(Unit)
      13 -> TaskSuspendLambda(target as ads_mobile_sdk.s52, completion as Continuation2<Any?>, 13).invokeSuspend(Unit)
      14 -> TaskSuspendLambda(target as ads_mobile_sdk.rf1, completion as Continuation2<Any?>, 14).invokeSuspend(Unit)
      15 -> TaskSuspendLambda(target as ads_mobile_sdk.vz, completion as Continuation2<Any?>, 15).invokeSuspend(Unit)
      16 -> TaskSuspendLambda(target as ads_mobile_sdk.g5, completion as Continuation2<Any?>, 16).invokeSuspend(Unit)
      17 -> TaskSuspendLambda(target as ads_mobile_sdk.qf2, completion as Continuation2<Any?>, 17).invokeSuspend(Unit)
      18 -> TaskSuspendLambda(target as ads_mobile_sdk.kr0, completion as Continuation2<Any?>, 18).invokeSuspend(Unit)
      19 -> TaskSuspendLambda(target as PendingAction, completion as Continuation2<Any?>, 19).invokeSuspend(Unit)
      20 -> TaskSuspendLambda(target as Application, completion as Continuation2<Any?>, 20).invokeSuspend(Unit)
      21 -> TaskSuspendLambda(target as FinishableScreen, completion as Continuation2<Any?>, 21).invokeSuspend(Unit)
      22 -> TaskSuspendLambda(target as ads_mobile_sdk.v82, completion as Continuation2<Any?>, 22).invokeSuspend(Unit)
      23 -> TaskSuspendLambda(target as ads_mobile_sdk.u30, completion as Continuation2<Any?>, 23).invokeSuspend(Unit)
      24 -> TaskSuspendLambda(target as ads_mobile_sdk.ur0, completion as Continuation2<Any?>, 24).invokeSuspend(Unit)
      25 -> TaskSuspendLambda(target as ads_mobile_sdk.xa2, completion as Continuation2<Any?>, 25).invokeSuspend(Unit)
      26 -> TaskSuspendLambda(target as InternalNativeAd, completion as Continuation2<Any?>, 26).invokeSuspend(Unit)
      28 -> TaskSuspendLambda(target as ads_mobile_sdk.b90, completion as Continuation2<Any?>, 28).invokeSuspend(Unit)
      1 -> (create(value, completion as Continuation2<Any?>) as TaskSuspendLambda).invokeSuspend(Unit)
      10 -> TaskSuspendLambda(target as ads_mobile_sdk.ia1, completion as Continuation2<Any?>, 10).invokeSuspend(Unit)
      27 -> TaskSuspendLambda(target as ads_mobile_sdk.t70, completion as Continuation2<Any?>, 27).invokeSuspend(Unit)
      else -> TaskSuspendLambda(target as ads_mobile_sdk.xi, completion as Continuation2<Any?>, 29).invokeSuspend(Unit)
    }
  }

  /**
   * Every branch passes `result` to `throwOnFailure` before touching the target, so a failed
   * resume value is rethrown and no side effect happens. Case 8 is the one exception: it reads
   * `UiContext.instance` before that check.
   */
  override fun invokeSuspend(result: Any?): Any? {
    return when (caseIndex) {
      0 -> {
        // Here the target must be a `BindingTask`, while `create` casts it to `Binding`, so a
        // target for index 0 has to satisfy both casts.
        ResultChecks.throwOnFailure(result)
        (target as BindingTask).run()
        Unit
      }
      2 -> {
        ResultChecks.throwOnFailure(result)
        // Does no work and hands the target back as the lambda's result; cases 10, 27 and the else
        // branch behave the same way.
        target as SessionConfigs
      }
      3 -> {
        ResultChecks.throwOnFailure(result)
        ((target as NullableWrapper).action as Callback0).invoke()
        Unit
      }
      4 -> {
        ResultChecks.throwOnFailure(result)
        val player = target as ads_mobile_sdk.bz0
        // Holds the lock on `player.f` so that reading `i` and writing 4 happen as one step for
        // any other code that locks the same object.
        synchronized(player.f) {
          val muted = player.isMuted()
          val previousState = player.i
          // The old value is captured first, so the launched block receives both the previous
          // state and the new one (4), along with the muted flag passed twice.
          player.i = 4
          player.a.launch(
            block = ads_mobile_sdk.wy0(player, previousState, 4, muted, muted, null) as suspend CoroutineScope.() -> Unit
          )
          Unit
        }
      }
      5 -> {
        ResultChecks.throwOnFailure(result)
        (target as StatefulComponent).setState(3)
        Unit
      }
      6 -> {
        ResultChecks.throwOnFailure(result)
        val connection = (target as ads_mobile_sdk.d90).c
        // Sets the flag to true before the process-name check; the value returned by `getAndSet`
        // is not used.
        connection.f.getAndSet(true)
        val context = connection.a
        // The process name is applied only when `e` is still null and the current process name
        // differs from the package name. A null name, or a name equal to the package name, leaves
        // the connection unchanged.
        if (connection.e == null) {
          val processName = ProcessNames.currentProcessName(context)
          if (processName != null && processName != context.packageName) {
            ProcessNames.applyProcessName(context, processName, connection)
          }
        }
        Unit
      }
      7 -> {
        ResultChecks.throwOnFailure(result)
        val banner = target as ads_mobile_sdk.td1
        val size: AdSize = banner.l()
        val view = banner.m
        // Builds a group sized to the banner's `AdSize` and puts the banner view inside it. The
        // group becomes the result, so the caller gets the wrapped view rather than `Unit`.
        val group: ViewGroup = ads_mobile_sdk.fv2(view.context, size)
        group.addView(view)
        group
      }
      8 -> {
        val dispatcher = UiContext.instance
        ResultChecks.throwOnFailure(result)
        val controller = (target as ads_mobile_sdk.fe3).c
        val trigger = controller.b.p0
        // Only two trigger values start work. `THIRD_PARTY_SDK_CALLBACK` launches `id3` with 6 and
        // does not keep the Job. `ON_AD_SHOW` launches `id3` with 7 and stores the Job in
        // `controller.g`. Any other trigger does nothing.
        if (trigger == ads_mobile_sdk.z1.THIRD_PARTY_SDK_CALLBACK) {
          val scope = controller.a
          val block = ads_mobile_sdk.id3(controller, null, 6)
          scope.launch(dispatcher, block = WrappedLaunchBlock(block, null, 3) as suspend CoroutineScope.() -> Unit)
        } else if (trigger == ads_mobile_sdk.z1.ON_AD_SHOW) {
          val scope = controller.a
          val block = ads_mobile_sdk.id3(controller, null, 7)
          controller.g = scope.launch(dispatcher, block = WrappedLaunchBlock(block, null, 3) as suspend CoroutineScope.() -> Unit)
        }
        Unit
      }
      9 -> {
        ResultChecks.throwOnFailure(result)
        val overlay = target as ads_mobile_sdk.h01
        // The lookup may yield null, in which case nothing is hidden, but the flag below is still
        // reset.
        val view: View? = overlay.b.d.get() as ads_mobile_sdk.cy0?
        if (view != null) {
          view.setVisibility(View.GONE)
        }
        // Clears `h` whether or not a view was found.
        overlay.c.h.getAndSet(false)
        Unit
      }
      10 -> {
        ResultChecks.throwOnFailure(result)
        target as ads_mobile_sdk.ia1
      }
      11 -> {
        ResultChecks.throwOnFailure(result)
        val cookieCheck = target as ads_mobile_sdk.nm2
        val uid = Process.myUid()
        var cookieManager: CookieManager? = null
        // No CookieManager for root and system-level uids.
        if (uid != 0 && uid != 1000 && uid != 1001 && uid != 1002 && uid != 1027) {
          cookieManager = CookieManager.getInstance()
        }
        // Yields false when no CookieManager was obtained. Otherwise it reports the manager's
        // third-party cookie setting for `cookieCheck.a`, which must be a WebView for that API.
        cookieManager != null && cookieManager.acceptThirdPartyCookies(cookieCheck.a)
      }
      12 -> {
        ResultChecks.throwOnFailure(result)
        val detector = target as ads_mobile_sdk.l23
        val inspector = detector.i
        if (inspector != null) {
          val shakeCount = detector.h
          val flags = inspector.i
          // The launch happens only on exact equality with the flag value, which defaults to 3. A
          // count of 3 launches once; counts of 2 or 4 do not, so counting past the threshold does
          // not trigger it again.
          if (shakeCount == (flags.a("gads:inspector:shake_count", 3, ads_mobile_sdk.fo.`a$15`) as Number).toInt()) {
            val scope = inspector.d
            val block = ads_mobile_sdk.l81(inspector, null, 1)
            val dispatcher = UiContext.instance
            scope.launch(dispatcher, block = WrappedLaunchBlock(block, null, 3) as suspend CoroutineScope.() -> Unit)
          }
        }
        Unit
      }
      13 -> {
        ResultChecks.throwOnFailure(result)
        val context = (target as ads_mobile_sdk.s52).c
        val initFlag = SdkGlobals.initFlag
        val applicationContext = context.applicationContext
        // A null application context skips all setup and goes to the failure path below.
        if (applicationContext != null) {
          // The global flag is set before any registration, so later runs of case 13 skip the
          // whole block, even if a step below throws partway through.
          if (!initFlag.initialized) {
            initFlag.initialized = true
            val tracker = ads_mobile_sdk.i72.a()
            val currentCallback = tracker.c
            val callback = ScheduledCallback(23)
            // The no-argument `Handler` binds to the calling thread's Looper, so this branch must
            // run on a thread that has one.
            val handler = Handler()
            tracker.d = ads_mobile_sdk.zi0(handler, applicationContext, callback, tracker)
            val lifecycleCallbacks = ads_mobile_sdk.m6.d
            val isApplication = applicationContext is Application
            // The lifecycle callbacks can be registered only when the context really is an
            // `Application`; for other contexts this step is skipped silently.
            if (isApplication) {
              (applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
            }
            ads_mobile_sdk.nw.a_3 = applicationContext.getSystemService("uimode") as UiModeManager?
            val previousWindowManager = ads_mobile_sdk.v62.a
            ads_mobile_sdk.v62.c = applicationContext.resources.displayMetrics.density
            ads_mobile_sdk.v62.a = applicationContext.getSystemService("window") as WindowManager?
            val hdmiFilter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
            // Registers an HDMI audio plug receiver and, further down, a screen on/off receiver.
            // The setup has no matching unregister.
            applicationContext.registerReceiver(SystemBroadcastReceiver(1), hdmiFilter)
            ads_mobile_sdk.pb1.b.a = applicationContext.applicationContext
            val state = ads_mobile_sdk.p.f
            val started = state.c
            val observer = state.d
            // Guarded by `state.c`, so the observer is wired up and its initial value recorded
            // only once, even if this block were reached again.
            if (!started) {
              if (isApplication) {
                (applicationContext as Application).registerActivityLifecycleCallbacks(observer)
              }
              observer.c = state
              observer.a = true
              val current = observer.a()
              observer.b = current
              state.e = current
              state.c = true
            }
            ads_mobile_sdk.g03.d.a = WeakReference(applicationContext)
            val screenFilter = IntentFilter("android.intent.action.SCREEN_OFF")
            screenFilter.addAction("android.intent.action.SCREEN_ON")
            applicationContext.registerReceiver(ScreenStateReceiver(), screenFilter)
            // Creates a new single-thread executor for the final task. It is not kept or shut down
            // here.
            Executors.newSingleThreadExecutor().execute(ads_mobile_sdk.oi3(1, applicationContext))
          }
          Unit
        } else {
          // Reports the missing context through `Checks.fail`; if that call returns, the lambda's
          // result is null.
          Checks.fail("Application Context cannot be null")
          null
        }
      }
      14 -> {
        ResultChecks.throwOnFailure(result)
        val loader = target as ads_mobile_sdk.rf1
        val configuration: RequestConfiguration = loader.p.a()
        val context = loader.a
        // Logs either a confirmation that this device is a test device, or a hint that includes
        // this device's test id for `setTestDeviceIds`.
        if (configuration.isTestDevice(context)) {
          ads_mobile_sdk.xu0.a("This RequestConfiguration is configured as a test device.", null, 6)
        } else {
          val logger = ads_mobile_sdk.xu0.a
          val deviceIds = ads_mobile_sdk.ax0.f
          ads_mobile_sdk.xu0.a(
            "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"" +
              DeviceIds.testDeviceId(context) + "\")) to get test ads on this device.",
            null,
            6
          )
        }
        Unit
      }
      15 -> {
        ResultChecks.throwOnFailure(result)
        val client = target as ads_mobile_sdk.vz
        val uid = Process.myUid()
        var cookieManager: CookieManager? = null
        // No CookieManager for root and system-level uids.
        if (uid != 0 && uid != 1000 && uid != 1001 && uid != 1002 && uid != 1027) {
          cookieManager = CookieManager.getInstance()
        }
        // Stores null for the excluded uids, so users of `client.E` must handle a missing
        // CookieManager.
        client.E = cookieManager
        Unit
      }
      16 -> {
        ResultChecks.throwOnFailure(result)
        val preloader = target as ads_mobile_sdk.g5
        val callback: PreloadCallback? = preloader.d
        // When no preload callback is set, the exhausted event is dropped.
        if (callback != null) {
          callback.onAdsExhausted(preloader.b)
        }
        Unit
      }
      17 -> {
        ResultChecks.throwOnFailure(result)
        ads_mobile_sdk.qf2.a(target as ads_mobile_sdk.qf2)
        Unit
      }
      18 -> {
        ResultChecks.throwOnFailure(result)
        (target as ads_mobile_sdk.kr0).a()
        Unit
      }
      19 -> {
        ResultChecks.throwOnFailure(result)
        (target as PendingAction).run()
        Unit
      }
      20 -> {
        ResultChecks.throwOnFailure(result)
        val settings = ads_mobile_sdk.ru0.a
        val context: Context = target as Application
        val sharedPreferences = context.getSharedPreferences("GoogleMobileAds", 0)
        // The count and the profile list both live in the "GoogleMobileAds" preferences file. A
        // missing count reads as 0, which disables the early init below.
        val initCount = sharedPreferences.getInt("early_webview_init_count", 0)
        var profiles = ""
        val storedProfiles = sharedPreferences.getString("early_webview_init_profiles", "")
        if (storedProfiles != null) {
          profiles = storedProfiles
        }
        // "Default" is always included. For example, "a,b" gives {Default, a, b}, a blank string
        // gives {Default}, and "Default,x" collapses to {Default, x} because the result is a set.
        val profileSet = if (StringHelpers.isBlank(profiles)) SetHelpers.setOf("Default")
          else SetHelpers.plus(SetHelpers.setOf("Default"), CollectionHelpers.toSet(StringHelpers.split(profiles, arrayOf(","), 0, 6)))
        // Each run with a positive count starts the init on the IO dispatcher and lowers the count
        // by one. A stored 3 therefore allows three more runs, and `apply` writes the new value
        // asynchronously.
        if (initCount > 0) {
          val webViewInitialized = ads_mobile_sdk.ho3.a
          ads_mobile_sdk.ho3.a(context, Dispatchers.IO.asExecutor(), true, profileSet, null)
          val editor = sharedPreferences.edit()
          editor.putInt("early_webview_init_count", initCount - 1)
          editor.apply()
        }
        Unit
      }
      21 -> {
        ResultChecks.throwOnFailure(result)
        (target as FinishableScreen).finish()
        Unit
      }
      22 -> {
        ResultChecks.throwOnFailure(result)
        val controller = target as ads_mobile_sdk.v82
        val placement = controller.R
        // A null placement makes this branch return null without touching the view.
        if (placement != null) {
          val container: ViewGroup = placement.c
          (controller.H.value as ads_mobile_sdk.cy0).n.set(false)
          // The view is added only when it is not already a child of the container, so running
          // this twice does not add it twice.
          if (container.indexOfChild(controller.g()) == -1) {
            container.addView(controller.g(), placement.b, placement.a)
          }
          Unit
        } else {
          null
        }
      }
      23 -> {
        ResultChecks.throwOnFailure(result)
        (target as ads_mobile_sdk.u30).c()
        Unit
      }
      24 -> {
        ResultChecks.throwOnFailure(result)
        val detector = target as ads_mobile_sdk.ur0
        val inspector = detector.m
        if (inspector != null) {
          val flickCount = detector.j
          val flags = inspector.i
          if (flickCount == (flags.a("gads:inspector:flick_count", 2, ads_mobile_sdk.fo.`a$15`) as Number).toInt()) {
            val scope = inspector.d
            val block = ads_mobile_sdk.l81(inspector, null, 0)
            val dispatcher = UiContext.instance
            scope.launch(dispatcher, block = WrappedLaunchBlock(block, null, 3) as suspend CoroutineScope.() -> Unit)
          }
        }
        Unit
      }
      25 -> {
        ResultChecks.throwOnFailure(result)
        val renderingJobs = (target as ads_mobile_sdk.xa2).g
        var index = 0
        val size = renderingJobs.size
        // The list size is read once before the loop. Every job present at that point is cancelled
        // with the same message, while jobs already finished are unaffected.
        while (index < size) {
          val job = renderingJobs[index]
          index++
          (job as Job).cancel(CancellationException("Best possible ad config has been rendered, cancelling inflight renderers."))
        }
        Unit
      }
      26 -> {
        ResultChecks.throwOnFailure(result)
        (target as InternalNativeAd).q().a(null, 0)
        Unit
      }
      28 -> {
        ResultChecks.throwOnFailure(result)
        val connection = target as ads_mobile_sdk.b90
        val context = connection.a
        // The same process-name rule as case 6, but without first setting any flag.
        if (connection.e == null) {
          val processName = ProcessNames.currentProcessName(context)
          if (processName != null && processName != context.packageName) {
            ProcessNames.applyProcessName(context, processName, connection)
          }
        }
        Unit
      }
      1 -> {
        ResultChecks.throwOnFailure(result)
        val holder = target as Dispatcher
        val context = holder.context
        val widgetType = holder.widgetType
        val manager = context.getSystemService(TextClassificationManager::class.java)
        val ordinal = widgetType.ordinal
        val widget: String
        // Ordinal 0 maps to "edittext" and 1 to "textview". Any other ordinal calls
        // `noMatchingBranch` and returns null without creating a session.
        if (ordinal != 0) {
          if (ordinal != 1) {
            BranchErrors.noMatchingBranch()
            return null
          }
          widget = "textview"
        } else {
          widget = "edittext"
        }
        val packageName = context.packageName
        val classifier: TextClassifier = manager.createTextClassificationSession(
          TextClassificationContext.Builder(packageName, widget).build()
        )
        // The new classification session is cached in the holder and also returned as the result.
        holder.classifier = classifier
        classifier
      }
      27 -> {
        ResultChecks.throwOnFailure(result)
        target as ads_mobile_sdk.t70
      }
      else -> {
        ResultChecks.throwOnFailure(result)
        target as ads_mobile_sdk.xi
      }
    }
  }
}
