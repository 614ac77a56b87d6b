/*
 * Lets one class serve as many unrelated parameterless callbacks. Each branch of invoke casts
 * first and second to the types it needs and either returns a value or Unit. The branches range
 * from Android intent and permission launches to hash-set traversal and placing a text-field drag
 * handle. If mode and the stored values do not match, the casts throw ClassCastException.
 */
package unnamed

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.textclassifier.TextClassification
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import java.util.Objects
import java.util.regex.Matcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/** Runs one of several small actions, chosen by [mode], on the two captured values. */
class TaskDispatcher(
  @JvmField val mode: Int,
  @JvmField val first: Any?,
  @JvmField val second: Any?,
) : Function0<Any?> {

  /**
   * Builds the link-opening branch, mode 11, keeping only the link and the opener.
   */
  constructor(
    scope: LinkScope,
    link: AnnotatedRange,
    opener: UriOpener,
  ) : this(11, link, opener)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    return when (mode) {
      0 -> {
        val pending = first as PendingCount
        val onIdle = second as IdleCallback
        // onIdle runs only when the pending counter has dropped to zero; otherwise the call does
        // nothing.
        if ((pending.counter as AtomicCount).get() == 0) {
          onIdle.invoke()
        }
        Unit
      }
      1 -> OkHttpEngineKt.a(first as CallContext, second as OutgoingContent)
      2 -> {
        val launcher = first as PermissionLauncher
        val state = second as MutableValue
        // Below API 33 nothing happens. From 33 on, the state is cleared before the notification
        // permission request is launched.
        if (Build.VERSION.SDK_INT >= 33) {
          state.value = false
          launcher.launch("android.permission.POST_NOTIFICATIONS")
        }
        Unit
      }
      3 -> {
        (first as HandlerSlot).handler = second as Function2<Any?, Any?, Any?>
        Unit
      }
      // Example: a delegate named settings yields the file name settings.preferences_pb.
      4 -> DataFiles.storeFile(first as Context, (second as PreferencesDelegate).name + ".preferences_pb")
      5 -> {
        (first as Function1<Any?, Any?>).invoke((second as ValueEvent).value)
        Unit
      }
      6 -> {
        val set = first as HashedSet
        val sink = second as ElementSink
        val elements = set.elements
        val metadata = set.metadata
        // Metadata holds one Long per group of eight slots, and the scan covers indexes 0 to size
        // - 2. An array with fewer than two entries leaves the set unvisited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
          var i = 0
          while (true) {
            var slot = metadata[i]
            // Skips groups of eight slots in which no slot is in use
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
              // Groups before the last give 8, because (i - lastIndex).inv() is non-negative and
              // shifts to 0. At i == lastIndex it is -1, shifts to 1, and gives 7.
              val count = 8 - ((i - lastIndex).inv() ushr 31)
              for (j in 0 until count) {
                // A control byte below 128 marks a slot in use, so only those elements, at index i
                // * 8 + j, reach the sink.
                if ((slot and 0xffL) < 128L) {
                  sink.accept(elements[(i shl 3) + j])
                }
                slot = slot shr 8
              }
              // Only the last group has fewer than eight slots, so the scan stops after it.
              if (count != 8) {
                break
              }
            }
            if (i == lastIndex) {
              break
            }
            i++
          }
        }
        Unit
      }
      7 -> {
        val regex = first as CompiledRegex
        val input = second as CharSequence
        val matcher: Matcher = regex.pattern.matcher(input)
        // The search starts at offset 0 of the whole input.
        RegexMatches.findFrom(matcher, 0, input)
      }
      8 -> {
        val context = first as Context
        val classification = second as TextClassification
        val text = classification.text
        // The request code is the text's hash, or 0 when the classification has no text.
        val pendingIntent = PendingIntent.getActivity(
          context,
          text?.hashCode() ?: 0,
          classification.intent,
          201326592,
        )
        val sdk = Build.VERSION.SDK_INT
        // From API 34 the intent is sent with ActivityOptions set up separately for 36 and above
        // versus 34 and 35, and a cancelled PendingIntent is caught.
        if (sdk >= 34) {
          try {
            val options = ActivityOptions.makeBasic()
            if (sdk >= 36) {
              BackgroundLaunch.configureForApi36(options)
            } else {
              BackgroundLaunch.configureForApi34(options)
            }
            pendingIntent.send(options.toBundle())
          } catch (e: PendingIntent.CanceledException) {
            Objects.toString(pendingIntent)
            e.toString()
          }
        } else {
          pendingIntent.send()
        }
        Unit
      }
      9 -> {
        val scope = first as CoroutineScope
        val callback = second as Function1<Any?, Any?>
        // The undispatched start runs callback on the caller's thread up to its first suspension,
        // passing the new coroutine's scope as its argument.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
          callback.invoke(this)
        }
        Unit
      }
      10 -> {
        val selection = first as FieldSelection
        val packedSize = ((second as MutableValue).value as PackedSize).packed
        // Every missing piece keeps the no-position result: no drag position, empty or absent
        // text, no dragged handle, or no layout.
        val dragPosition = selection.dragPosition()
        // Both halves NaN: no position
        var result = 9205357640488583168L
        if (dragPosition != null) {
          val position = dragPosition.packed
          val styled = selection.currentText()
          if (styled != null && styled.text.length != 0) {
            val handle = (selection.draggingHandle as ObservableState).value as HandleKind?
            if (handle != null) {
              // Cursor and selection start read the upper 32 bits of the selection range;
              // selection end reads the lower 32 bits.
              val rawOffset = when (handle) {
                HandleKind.CURSOR, HandleKind.SELECTION_START -> (selection.fieldValue().range shr 32).toInt()
                HandleKind.SELECTION_END -> (selection.fieldValue().range and 0xffffffffL).toInt()
              }
              val layoutState = selection.layoutState
              if (layoutState != null) {
                val layoutResult = layoutState.layoutOrNull()
                if (layoutResult != null) {
                  val currentState = selection.layoutState
                  if (currentState != null) {
                    val layoutText = currentState.input.current as StyledText?
                    if (layoutText != null) {
                      // The raw offset is mapped into transformed text and clamped to 0..length,
                      // so an out-of-range mapping still lands on a line.
                      val offset = selection.offsetMapping.toTransformed(rawOffset)
                        .coerceIn(0, layoutText.text.length)
                      val x = Float.fromBits((layoutResult.toTextPosition(position) shr 32).toInt())
                      val layout = layoutResult.layout
                      val paragraphs = layout.paragraphs
                      val line = paragraphs.lineForOffset(offset)
                      val left = layout.lineLeft(line)
                      val right = layout.lineRight(line)
                      // Example: line edges 10 and 80 with x 130 give clampedX 80. If the upper
                      // half of packedSize holds 100, the gap of 50 is not above 50, so the point
                      // is kept; x 131 would give a gap of 51 and no position. A packedSize of 0
                      // always keeps the point.
                      val clampedX = x.coerceIn(Math.min(left, right), Math.max(left, right))
                      // Kept on the handle's line, vertically centred, unless the drag is too far from it
                      if (PackedSize.equalsPacked(packedSize, 0L) ||
                        !(Math.abs(x - clampedX) > (packedSize shr 32).toInt() / 2)
                      ) {
                        val top = paragraphs.lineTop(line)
                        // y is the midpoint of the line's top and bottom. Both floats are packed
                        // as raw bits, with x in the upper half.
                        val centerY = (paragraphs.lineBottom(line) - top) / 2.0f + top
                        result = (clampedX.toRawBits().toLong() shl 32) or
                          (centerY.toRawBits().toLong() and 0xffffffffL)
                      }
                    }
                  }
                }
              }
            }
          }
        }
        PackedOffset(result)
      }
      11 -> {
        val link = first as AnnotatedRange
        val opener = second as UriOpener
        val target = link.item as LinkTarget
        // Only URL targets are opened; any other link target does nothing.
        if (target is UrlLinkTarget) {
          try {
            val url = target.url
            try {
              opener.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
              // Rewrapped so that the outer catch swallows it together with any other
              // IllegalArgumentException.
              throw IllegalArgumentException("Can't open $url.", e)
            }
          } catch (e: IllegalArgumentException) {
            // links that cannot be opened are ignored
          }
        }
        Unit
      }
      12 -> Url.b(first as List<*>, second as Url)
      13 -> WebSocketExtensionsConfig.b(first as WebSocketExtensionFactory<*, *>, second as Function1<Any?, Any?>)
      else -> {
        val activity = first as Activity?
        val state = second as MutableValue
        // Launch errors are swallowed, and a null activity skips the launch. In every case the
        // state is set to false afterwards.
        try {
          val intent = Intent("android.intent.action.VIEW")
          intent.data = Uri.parse("https://service.example")
          activity?.startActivity(intent)
        } catch (e: Exception) {
        }
        state.value = false
        Unit
      }
    }
  }
}
