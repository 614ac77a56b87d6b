/*
 * Runs one of fourteen zero-argument actions against a captured target, picked by kind. The
 * actions clear a boolean state, check an exit transition, read feature flags, decide on a Cronet
 * fallback and build an HTTP client. Others parse a JSON params object, fetch view signals or a
 * deep-link service, report a state, or look up Firebase Analytics inside a tracing span. Each
 * branch casts target to the type it expects, so the caller must pair kind with a matching target.
 * Every throwable, checked or not, leaves invoke through sneakyThrow unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

import ads_mobile_sdk.CancellationFailure;
import ads_mobile_sdk.ClientExtension;
import ads_mobile_sdk.ClockSource;
import ads_mobile_sdk.ConnectionLoader;
import ads_mobile_sdk.ContextHolder;
import ads_mobile_sdk.CronetDefaults;
import ads_mobile_sdk.CronetFallbackConfig;
import ads_mobile_sdk.DeepLinkServiceHolder;
import ads_mobile_sdk.DeviceTier;
import ads_mobile_sdk.DeviceTierManager;
import ads_mobile_sdk.FetchError;
import ads_mobile_sdk.FetchFailure;
import ads_mobile_sdk.FirebaseAnalyticsInitializer;
import ads_mobile_sdk.FlagParsers;
import ads_mobile_sdk.FlagReader;
import ads_mobile_sdk.HttpClientFactory;
import ads_mobile_sdk.HttpClientSelector;
import ads_mobile_sdk.ParsedParams;
import ads_mobile_sdk.PrefetchConfig;
import ads_mobile_sdk.RequestFactory;
import ads_mobile_sdk.RequestKey;
import ads_mobile_sdk.RequestLauncher;
import ads_mobile_sdk.RequestPipeline;
import ads_mobile_sdk.ResponseDecoder;
import ads_mobile_sdk.ScopedResource;
import ads_mobile_sdk.SdkLogger;
import ads_mobile_sdk.StateReporter;
import ads_mobile_sdk.TimeoutFailure;
import ads_mobile_sdk.TrackingSession;
import ads_mobile_sdk.ViewSignalsProvider;
import ads_mobile_sdk.WebViewContainer;
import ads_mobile_sdk.WebViewHost;
import ads_mobile_sdk.WebViewStartupSettings;
import ads_mobile_sdk.WrappedFailure;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

import kotlinx.coroutines.TimeoutCancellationException;

public final class MultiCaseLambda extends LambdaBase
    implements Function0 {
    /**
     * Selects the branch in invoke; every value other than 0 to 12 runs the Firebase Analytics
     * lookup.
     */
    public final int kind;
    public final Object target;

    public MultiCaseLambda(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // The whole switch is guarded so that any throwable, including those raised by the tracing
        // code, reaches sneakyThrow.
        try {
            switch (this.kind) {
                case 0:
                    ((MutableState) this.target).setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                case 1: {
                    Emitter emitter = (Emitter) this.target;
                    Object state = emitter.transition.getCurrentState();
                    EnterExitState iState = EnterExitState.PostExit;
                    // True only when the transition's current state and the target state flow's
                    // value are both PostExit.
                    return state == iState
                            && ((CacheTimestampStateFlow) emitter.targetState).getValue() == iState;
                }
                case 2: {
                    HttpClientSelector selector = (HttpClientSelector) this.target;
                    InitializationConfig a = selector.configSource.getConfig();
                    BaseBundle extras;
                    // A true force_use_cronet extra in the initialization config wins without the
                    // flag being read. A missing config, missing extras or a false extra falls
                    // back to the gads:use_cronet_for_http_client:enabled flag, default false.
                    return (a != null && (extras = a.getExtras()) != null
										&& extras.getBoolean("force_use_cronet")) || ((Boolean) selector.flags.read("gads:use_cronet_for_http_client:enabled", Boolean.FALSE, FlagParsers.BOOLEAN)).booleanValue();
                }
                case 3: {
                    Boolean enabled = (Boolean) ((WebViewStartupSettings) this.target).flags.read("gads:startup_webview_during_initialization:enabled", Boolean.FALSE, FlagParsers.BOOLEAN);
                    // Throws NullPointerException if the flag reader returned null instead of a
                    // Boolean.
                    enabled.getClass();
                    return enabled;
                }
                case 4: {
                    CronetFallbackConfig config = (CronetFallbackConfig) this.target;
                    DeviceTierManager tierManager = config.deviceTierManager;
                    FlagReader flags = config.flags;
                    boolean useFallback;
                    // Without a tier manager the decision rests on the flag alone: a null reader
                    // gives true, otherwise the flag decides with default true.
                    if (tierManager == null) {
                        useFallback = flags == null
                                || ((Boolean) flags.read("gads:use_cronet_fallback_provider_for_offline_client:enabled",
                                Boolean.TRUE, FlagParsers.BOOLEAN)).booleanValue();
                    } else {
                        // The tier manager is initialized before its tier is read unless a present
                        // flag reader disables this; a null reader always initializes.
                        if (flags == null
                                || (Boolean) flags.read("gads:initialize_device_tier_manager_in_cronet_provider:enabled",
                                Boolean.TRUE, FlagParsers.BOOLEAN)) {
                            tierManager.initialize();
                        }
                        int threshold = flags != null
                                ? ((Number) flags.read("gads:cronet_fallback_device_memory_threshold",
                                Integer.valueOf(CronetDefaults.MEMORY_THRESHOLD), FlagParsers.INTEGER)).intValue()
                                : CronetDefaults.MEMORY_THRESHOLD;
                        // Fallback applies when the tier number is at or below the threshold. For
                        // example, tier 2 with threshold 3 gives true, and tier 4 gives false.
                        useFallback = ((DeviceTier) tierManager.deviceTier.get()).getNumber() <= threshold;
                    }
                    return useFallback;
                }
                case 5:
                    return new ContextHandle(((ContextHolder) this.target).context, 1);
                case 6: {
                    WebViewContainer container = ((WebViewHost) this.target).gmaWebViewContainer;
                    // An unset container goes to the uninitialized-property helper, and no value
                    // is returned on that path.
                    if (container == null) {
                        KtIntrinsics.throwUninitialized("gmaWebViewContainer");
                        throw null;
                    }
                    return container.webView;
                }
                case 7: {
                    // Visits every entry of the JSON object once; only params and csrb_errors are
                    // used, and other keys are ignored.
                    Iterator it = ((EntrySetView) ((JsonObjectValue) this.target).content.entrySet()).iterator();
                    // If params is absent the result keeps this initial string, and errors stays
                    // null if csrb_errors is absent.
                    String b = "";
                    List errors = null;
                    while (((EntryIterator) it).hasNext()) {
                        Map.Entry next = ((EntryIterator) it).nextEntry();
                        String key = (String) next.getKey();
                        JsonValue jsonValue = (JsonValue) next.getValue();
                        if (KtIntrinsics.areEqual(key, "params")) {
                            b = jsonValue.getContent();
                            b.getClass();
                        } else if (KtIntrinsics.areEqual(key, "csrb_errors")) {
                            String s = jsonValue.getContent();
                            s.getClass();
                            // The error list comes from splitting the csrb_errors content on
                            // commas.
                            errors = StringUtils.split(s, new String[]{","}, 0, 6);
                        }
                    }
                    return new ParsedParams(b, errors);
                }
                case 8:
                    return ((ViewSignalsProvider) this.target).getViewSignals();
                case 9: {
                    DeepLinkService create = HsdpDeepLinkServiceFactory.create(((DeepLinkServiceHolder) this.target).context);
                    create.getClass();
                    return create;
                }
                case 10:
                    ((StateReporter) this.target).report(2);
                    return Unit.INSTANCE;
                case 11: {
                    HttpClientFactory factory = (HttpClientFactory) this.target;
                    // The current useCronet value picks which provider supplies the builder, and a
                    // builder is fetched from it on each call.
                    HttpClientBuilder builder = (HttpClientBuilder) (
													(Boolean) factory.selector.useCronet.getValue() ?
												factory.selector.cronetClient.get() :
												factory.selector.defaultClient.get()
												);
                    ClientPlugin plugin = factory.plugin;
                    // Plugin and extension are optional and are added only when set, plugin first.
                    if (plugin != null) {
                        builder.addPlugin(plugin);
                    }
                    ClientExtension extension = factory.extension;
                    if (extension != null) {
                        builder.addExtension(extension);
                    }
                    return builder;
                }
                case 12: {
                    Boolean enabled = (Boolean) ((PrefetchConfig) this.target).flags.read("gads:use_gma_profile:enabled", Boolean.FALSE, FlagParsers.BOOLEAN);
                    enabled.getClass();
                    return enabled;
                }
                default: {
                    // Looks up the Firebase Analytics instance by reflection under a tracing span
                    // and returns it. The result is null when the flag is off or the lookup fails.
                    FirebaseAnalyticsInitializer initializer = (FirebaseAnalyticsInitializer) this.target;
                    RequestLauncher launcher = initializer.launcher;
                    RequestKey requestKey = RequestKey.CUI_NAME_INIT_FIREBASE_ANALYTICS;
                    TraceOptions traceOptions = TraceOptions.INSTANCE;
                    RequestPipeline pipeline = new RequestPipeline(
														new RequestFactory(),
														new ConnectionLoader(),
														new ResponseDecoder(),
														new ClockSource()
                    );
                    TrackingSession tracingSession = TrackingSession.getInstance();
                    Object firebaseAnalytics = null;
					// With no active trace, a new request span is started through the launcher.
					// Otherwise the else branch opens a span within the active trace. Both
					// branches then run the same lookup and error mapping.
					if (tracingSession.activeTrace == null) {
							ScopedResource span = RequestLauncher.start(launcher, requestKey, traceOptions, pipeline);
							try {
									try {
											// The gads:firebase_analytics_integration:enabled flag
											// defaults to true. The class name comes from the flag
											// reader, and getInstance is invoked statically with
											// the initializer's context.
											if ((Boolean) initializer.flags.read("gads:firebase_analytics_integration:enabled",
													Boolean.TRUE, FlagParsers.BOOLEAN)) {
													firebaseAnalytics = Class.forName(initializer.flags.getAnalyticsClassName())
																	.getMethod("getInstance", Context.class)
																	.invoke(null, initializer.context);
											}
									} catch (Exception e) {
											// Any Exception from the flag read or reflection is
											// logged and the result stays null, so lookup failures
											// never reach the outer catch.
											SdkLogger.log("Exception while getting Firebase Analytics SDK instance", e, 4);
									}
									// A returned FetchError is reported rather than thrown, and is
									// still returned to the caller.
									if (firebaseAnalytics instanceof FetchError) {
											SdkLogger.report((FetchError) firebaseAnalytics, false);
									}
							} catch (Throwable th) {
									// Only throwables escaping the logging catch reach here, such
									// as Errors or a failure while reporting. They are recorded on
									// the span and mapped to failure types; RethrownException and
									// FetchFailure pass through as they are.
									try {
											span.recordThrowable(th);
											if (th instanceof RethrownException) {
													throw th;
											} else {
													span.recordError(th);
													// Timeout is tested before the general cancellation
													// case because TimeoutCancellationException is
													// itself a CancellationException.
													if (th instanceof TimeoutCancellationException) {
															throw new TimeoutFailure((TimeoutCancellationException) th);
													} else if (th instanceof CancellationException) {
															throw new CancellationFailure((CancellationException) th);
													} else if (th instanceof FetchFailure) {
															throw th;
													} else {
															throw new WrappedFailure(th);
													}
											}
									} catch (Throwable closeCause) {
											// Every throwable from the mapping above lands here,
											// so the span is closed with it as the cause before it
											// propagates.
											CloseableUtils.closeFinally(span, closeCause);
											throw closeCause;
									}
							}
							// Reached only on the normal path; failure paths close the span in the
							// catch above.
							span.close();
					} else {
					// The body below mirrors the no-trace branch; only the way the span is opened
					// differs.
					ScopedResource span = TrackingSession.startSpan(requestKey, traceOptions, true);
                    try {
                        try {
                            if ((Boolean) initializer.flags.read("gads:firebase_analytics_integration:enabled",
                                    Boolean.TRUE, FlagParsers.BOOLEAN)) {
                                firebaseAnalytics = Class.forName(initializer.flags.getAnalyticsClassName())
                                        .getMethod("getInstance", Context.class)
                                        .invoke(null, initializer.context);
                            }
                        } catch (Exception e) {
                            SdkLogger.log("Exception while getting Firebase Analytics SDK instance", e, 4);
                        }
                        if (firebaseAnalytics instanceof FetchError) {
                            SdkLogger.report((FetchError) firebaseAnalytics, false);
                        }
                    } catch (Throwable th) {
                        try {
                            span.recordThrowable(th);
                            if (th instanceof RethrownException) {
                                throw th;
                            } else {
                                span.recordError(th);
                                if (th instanceof TimeoutCancellationException) {
                                    throw new TimeoutFailure((TimeoutCancellationException) th);
                                } else if (th instanceof CancellationException) {
                                    throw new CancellationFailure((CancellationException) th);
                                } else if (th instanceof FetchFailure) {
                                    throw th;
                                } else {
                                    throw new WrappedFailure(th);
                                }
                            }
                        } catch (Throwable closeCause) {
                            CloseableUtils.closeFinally(span, closeCause);
                            throw closeCause;
                        }
                    }
                    span.close();
                }
					// Null unless the flag was on and the reflective call succeeded.
					return firebaseAnalytics;
                }
            }
        } catch (Throwable th2) {
        		// Rethrows the original throwable without wrapping it; sneakyThrow never returns,
        		// so this throw is never reached with a value.
        		throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the throwable keeps its
        // real type.
        throw (T) thrown;
    }
}
