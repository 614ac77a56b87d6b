/*
 * Holds static UI and utility helpers for the app: theme role constants and fixed dimensions built
 * in a static block, composable functions for a switch (SwitchItem feeds ToggleButtonRow, which
 * feeds AnimatedSwitchTrack, which draws on a canvas), a feedback screen, and a surface wrapper
 * that supplies a remembered view state. It also has byte, string, text-style, text-input and
 * exception utilities. Each composable opens a restart group, builds a dirty bitmask from $changed
 * and the composer's change checks, then either runs its body or skips it. It then closes the
 * group and registers an update block that re-invokes it with the same arguments. Remembered
 * objects live in composer slots that are read in a fixed order through nextSlot, so the order of
 * those reads inside a method must stay stable across compositions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.ExtractedText;

import com.priteza.tempovpn.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlinx.coroutines.CoroutineScope;

/**
 * Abstract only so that subclasses can implement the five abstract hooks at the end. All other
 * members are static and are used without an instance.
 */
public abstract class UiHelpers {

   /**
    * The only non-final static field, so any code can replace it. No code in this class assigns
    * it.
    */
   public static SharedHolder sharedHolder;
   public static final ColorRole surfaceRole = ColorRole.Surface;
   public static final ColorRole onSurfaceRole = ColorRole.OnSurface;
   public static final ColorRole surfaceContainerRole = ColorRole.SurfaceContainer;
   public static final ColorRole onSurfaceVariantRole = ColorRole.OnSurfaceVariant;
   /**
    * These aliases must come after the fields they read. Java initializes static fields in textual
    * order, so primaryTextRole resolves to OnSurface and secondaryTextRole to OnSurfaceVariant.
    */
   public static final ColorRole primaryTextRole = UiHelpers.onSurfaceRole;
   public static final ColorRole secondaryTextRole = UiHelpers.onSurfaceVariantRole;
   /**
    * Blank finals from here to defaultActionSlot are assigned exactly once in the static block
    * below. Java rejects both a missing assignment and a second one.
    */
   public static final ComposableContent primaryContent;
   public static final ComposableContent secondaryContent;
   public static final ColorRole containerRole;
   public static final ShapeRole cornerNone;
   public static final ColorRole borderRole;
   public static final float disabledAlpha;
   public static final ColorRole hoverRole;
   public static final float hoverAlpha;
   public static final ColorRole pressedRole;
   public static final float pressedAlpha;
   public static final ColorRole focusRole;
   public static final TypeRole bodyLargeType;
   public static final ColorRole labelRole;
   public static final float largeIconSize;
   public static final ColorRole iconRole;
   public static final ColorRole iconTintRole;
   public static final TypeRole bodyMediumType;
   public static final float largeSpacing;
   public static final ColorRole accentRole;
   public static final float iconSize;
   public static final TypeRole labelSmallType;
   public static final float heroSize;
   // Null-terminated ASCII version tags.
   public static final byte[] version015;
   public static final byte[] version010;
   public static final byte[] version009;
   public static final byte[] version005;
   public static final byte[] version001;
   public static final byte[] altVersion001;
   public static final byte[] altVersion002;
   public static final TaskSlot defaultTaskSlot;
   public static final ActionSlot defaultActionSlot;

   static {
      // Each lambda is wrapped in its own ComposableContent with a distinct integer key. Keep the
      // keys unique if more contents are added.
      PrimaryContentLambda primaryLambda = new PrimaryContentLambda(15);
      primaryContent = new ComposableContent(false, 2047802777, primaryLambda);
      SecondaryContentLambda secondaryLambda = new SecondaryContentLambda(0);
      secondaryContent = new ComposableContent(false, -1291958011, secondaryLambda);
      // The role fields are chained, each reading the one assigned just before. borderRole,
      // hoverRole, pressedRole and focusRole all end at OnSurface, and labelRole, iconRole,
      // iconTintRole and accentRole all end at OnSurfaceVariant. Reordering these lines would read
      // a blank final before it is assigned, which does not compile.
      containerRole = surfaceRole;
      cornerNone = ShapeRole.CornerNone;
      borderRole = primaryTextRole;
      // Disabled, hover and pressed states share the same 0.38 alpha. Changing one does not change
      // the others.
      disabledAlpha = 0.38F;
      hoverRole = borderRole;
      hoverAlpha = 0.38F;
      pressedRole = hoverRole;
      pressedAlpha = 0.38F;
      focusRole = pressedRole;
      bodyLargeType = TypeRole.BodyLarge;
      labelRole = secondaryTextRole;
      largeIconSize = 56.0F;
      iconRole = labelRole;
      iconTintRole = iconRole;
      bodyMediumType = TypeRole.BodyMedium;
      largeSpacing = 88.0F;
      accentRole = iconTintRole;
      iconSize = 24.0F;
      labelSmallType = TypeRole.LabelSmall;
      heroSize = 72.0F;
      // Each tag is four bytes with a trailing zero. version001 and altVersion001 hold equal
      // contents but are separate arrays, so identity comparison between them fails.
      version015 = new byte[]{48, 49, 53, 0};
      version010 = new byte[]{48, 49, 48, 0};
      version009 = new byte[]{48, 48, 57, 0};
      version005 = new byte[]{48, 48, 53, 0};
      version001 = new byte[]{48, 48, 49, 0};
      altVersion001 = new byte[]{48, 48, 49, 0};
      altVersion002 = new byte[]{48, 48, 50, 0};
      defaultTaskSlot = new TaskSlot(8);
      defaultActionSlot = new ActionSlot(5);
   }

   /**
    * Returns a fresh ModifierImpl on every call. Nothing is cached, so two calls with the same key
    * give distinct objects.
    */
   public static final UiModifier toModifier(ModifierKey key) {
      return new ModifierImpl(key);
   }

   /**
    * Prints the full trace, including causes and suppressed exceptions as printStackTrace renders
    * them, into an in-memory writer. The flush makes sure all written text has reached the
    * StringWriter before toString reads it.
    */
   public static String stackTraceToString(Throwable throwable) {
      StringWriter out = new StringWriter();
      PrintWriter writer = new PrintWriter(out);
      throwable.printStackTrace(writer);
      writer.flush();
      return out.toString();
   }

   /**
    * Encodes a nonnegative value as exactly expectedLength big-endian bytes. toByteArray may add a
    * leading zero sign byte, which is stripped. For example, 255 with length 1 gives {0x00,0xFF},
    * and the zero is dropped to return {0xFF}. The value 1 with length 4 is left-padded to
    * {0,0,0,1}. The value 256 with length 1 gives {0x01,0x00}, whose first byte is nonzero, so it
    * is rejected as too large. Zero with length 0 yields an empty array. The null returns are
    * reached only if the error helpers return.
    */
   public static byte[] toFixedLengthBytes(BigInteger value, int expectedLength) {
      if (value.signum() == -1) {
         ArgumentErrors.invalidArgument("integer must be nonnegative");
         return null;
      }

      // Two's complement output, so the array is never empty and carries a sign bit. For
      // nonnegative values the top bit is clear.
      byte[] bigIntegerBytes = value.toByteArray();
      if (bigIntegerBytes.length == expectedLength) {
         return bigIntegerBytes;
      } else {
         if (bigIntegerBytes.length > expectedLength + 1) {
            ErrorRaiser.raise("integer too large");
            return null;
         } else if (bigIntegerBytes.length == expectedLength + 1) {
            if (bigIntegerBytes[0] != 0) {
               ErrorRaiser.raise("integer too large");
               return null;
            } else {
               return Arrays.copyOfRange(bigIntegerBytes, 1, bigIntegerBytes.length);
            }
         } else {
            // A new array starts zeroed, so copying the short encoding to its right end leaves the
            // needed leading zero bytes.
            byte[] expectedBigIntegerBytes = new byte[expectedLength];
            System.arraycopy(bigIntegerBytes, 0, expectedBigIntegerBytes, expectedLength - bigIntegerBytes.length, bigIntegerBytes.length);
            return expectedBigIntegerBytes;
         }
      }
   }

   // Converts both packed int halves to float and packs their raw float bits the same way.
   public static final long toFloatBitsPair(long packed) {
      // Each half is read as an int, widened to float by the call, and its IEEE bits are taken.
      // Masking the low half with 0xffffffffL stops a negative bit pattern from sign-extending
      // over the high half. For example, halves 1 and 2 become floats 1.0 and 2.0, with bits
      // 0x3F800000 and 0x40000000, giving 0x3F80000040000000.
      long high = Float.floatToRawIntBits((int) (packed >> 32));
      return Float.floatToRawIntBits((int) (packed & 0xffffffffL)) & 0xffffffffL | high << 32;
   }

   /**
    * Turns a single-byte token code into readable text for messages. Codes 1, 2 and 4 to 10 name a
    * specific character or the end of input, and 127 means invalid. Every other value, including
    * 0, 3, 11 to 126 and negatives, falls through to the generic "valid token" text.
    */
   public static final String tokenDescription(byte token) {
      if (token == 1) {
         return "quotation mark '\"'";
      }
      if (token == 2) {
         return "string escape sequence '\\'";
      }
      if (token == 4) {
         return "comma ','";
      }
      if (token == 5) {
         return "colon ':'";
      }
      if (token == 6) {
         return "start of the object '{'";
      }
      if (token == 7) {
         return "end of the object '}'";
      }
      if (token == 8) {
         return "start of the array '['";
      }
      if (token == 9) {
         return "end of the array ']'";
      }
      if (token == 10) {
         return "end of the input";
      }
      if (token == 127) {
         return "invalid token";
      }
      return "valid token";
   }

   /**
    * Both bounds must be positive and minLines must not exceed maxLines. For example, (1,1)
    * passes, (0,5) fails the first check, and (3,2) fails the second.
    */
   public static final void checkLineRange(int minLines, int maxLines) {
      if (minLines <= 0 || maxLines <= 0) {
         Assertions.fail("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero");
      }
      if (minLines <= maxLines) {
         return;
      }
      Assertions.fail("minLines " + minLines + " must be less than or equal to maxLines " + maxLines);
   }

   /**
    * Copies from the source's buffer into target through CommonOps.readInto, then calls emit on
    * the source. The two size reads do not affect the result.
    */
   public static final void drainInto(ByteSource source, ByteBuffer target) {
      long oldSize = source.buffer().size;
      CommonOps.readInto(source.buffer(), target);
      long newSize = source.buffer().size;
      source.emit();
   }

   /**
    * Entry composable for the switch: it resolves default arguments, converts the boolean into a
    * ToggleValue and remembers a click action, then delegates drawing and input to
    * ToggleButtonRow. The resolved modifier, enabled flag and colors are reused by the
    * recomposition block, so a later recompose does not resolve defaults again.
    */
   public static final void SwitchItem(boolean isOn, UnaryAction onToggle, UiModifier palette, boolean enabled, ToggleColors state, UiComposer $composer, int $changed) {
      $composer.startGroup(-1406741137);
      // Each parameter owns a 3-bit field of the mask. A value of 4 marks the field as changed and
      // 2 as the same, and the onToggle field uses 32 or 16 one position higher.
      int ch = $changed | ($composer.changed(isOn) ? 4 : 2);
      int dirty = ((($changed & 0x30) == 0) ? ch | ($composer.changedInstance(onToggle) ? 32 : 16) : ch) | 0x32d80;
      boolean resolvedEnabled = true;
      UiModifier resolvedModifier;
      ToggleColors resolvedState;
      // The mask 0x12493 and the value 74898 (0x12492) differ only in bit 0. The body is therefore
      // skipped only when every masked parameter bit shows "same" and no forced recompose is
      // requested.
      if ($composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
         $composer.startDefaults();
         int resolvedDirty;
         int one;
         // If defaults were already resolved and are still valid, the caller's values are kept.
         // Otherwise enabled stays true, the modifier becomes EmptyModifier and the colors come
         // from the theme defaults.
         if (($changed & 1) != 0 && !$composer.defaultsInvalid()) {
            $composer.skipToGroupEnd();
            resolvedDirty = dirty & ~0xe000;
            resolvedModifier = palette;
            resolvedState = state;
            one = 1;
            resolvedEnabled = enabled;
         } else {
            resolvedState = UiResources.defaultToggleColors($composer);
            resolvedDirty = dirty & ~0xe000;
            resolvedModifier = EmptyModifier.instance;
            one = 1;
         }
         $composer.endDefaults();
         // Converts 2 dp to pixels with the current density and rounds down. For example, a
         // conversion result of 5.5 becomes 5.0, so the padding is always a whole pixel.
         float verticalPadding = (float) Math.floor(((ScreenDensity) $composer.currentValue(CompositionLocals.density)).dpToPx(2.0F));
         ToggleValue toggleValue = isOn ? ToggleValue.On : ToggleValue.Off;
         NullaryAction onToggleAction;
         // When onToggle is null no click lambda is remembered, and an empty named group keeps the
         // slot structure distinct between the two branches.
         if (onToggle != null) {
            $composer.startNamedGroup(2066152950);
            // The cached lambda is rebuilt when the onToggle field reads 32 or the isOn field
            // reads 4, both meaning changed. A flip of isOn therefore creates a new ToggleLambda
            // that captures the new value.
            int invalid = ((resolvedDirty & 0x70) == 32 ? 1 : 0) | ((resolvedDirty & 0xe) != 4 ? 0 : one);
            Object cached = $composer.nextSlot();
            if (invalid != 0 || cached == Slots.empty) {
               cached = new ToggleLambda(isOn, 0, onToggle);
               $composer.updateValue(cached);
            }
            onToggleAction = (NullaryAction) cached;
            $composer.endNamedGroup(false);
         } else {
            $composer.startNamedGroup(2066218639);
            $composer.endNamedGroup(false);
            onToggleAction = null;
         }
         // Both padding specs use the floored vertical padding and differ only in their other
         // construction arguments, one for each thumb position.
         ToggleButtonRow(toggleValue, onToggleAction, new PaddingSpec(verticalPadding, 0.0F, 2, 0, 26), new PaddingSpec(verticalPadding, 0.0F, 0, 0, 30), resolvedModifier, resolvedEnabled, resolvedState, $composer, 12804096);
      } else {
         $composer.skipToGroupEnd();
         resolvedModifier = palette;
         resolvedEnabled = enabled;
         resolvedState = state;
      }

      // endRestartGroup returns null when nothing needs a restart. Otherwise the block re-invokes
      // SwitchItem with the resolved values and the original $changed.
      ScopeUpdate scopeUpdate = $composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new SwitchItemUpdate(isOn, onToggle, resolvedModifier, resolvedEnabled, resolvedState, $changed);
      }
   }

   /**
    * Draws the animated check box or track for one ToggleValue. It animates two fractions, check
    * and indeterminate, through a transition keyed on toggleValue, animates mark, box and border
    * colors, and remembers a draw lambda for a 20-unit canvas. ToggleButtonRow passes its enabled
    * flag in as isOn, so isOn chooses between the enabled and the disabled color sets.
    */
   public static final void AnimatedSwitchTrack(boolean isOn, ToggleValue toggleValue, UiModifier palette, ToggleColors state, PaddingSpec thumbPaddingOff, PaddingSpec thumbPaddingOn, UiComposer $composer, int $changed) {
      $composer.startGroup(-891330208);
      int $dirty;
      // A parameter is compared only when the caller left its field at zero, meaning unknown.
      // Fields the caller already filled are trusted as given.
      if (($changed & 6) == 0) {
         $dirty = ($composer.changed(isOn) ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }

      if (($changed & 0x30) == 0) {
         $dirty |= $composer.changed(toggleValue.ordinal()) ? 32 : 16;
      }

      if (($changed & 0x180) == 0) {
         $dirty |= $composer.changed(palette) ? 256 : 128;
      }

      if (($changed & 0xc00) == 0) {
         $dirty |= $composer.changed(state) ? 2048 : 1024;
      }

      if (($changed & 0x6000) == 0) {
         $dirty |= $composer.changedInstance(thumbPaddingOff) ? 16384 : 8192;
      }

      if ((0x30000 & $changed) == 0) {
         $dirty |= $composer.changedInstance(thumbPaddingOn) ? 131072 : 65536;
      }

      if ($composer.shouldExecute($dirty & 1, (0x12493 & $dirty) != 74898)) {
         // The shifted toggleValue field is passed so the transition knows whether its target
         // changed.
         StateTransition transition = CommonOps.createTransition(toggleValue, null, $composer, $dirty >> 3 & 0xe, 2);
         MutableHolder isOnState = transition.targetStateHolder;
         ValueFlow targetValue = transition.currentStateHolder;
         MotionSpec transitionSpec = UiUtils.motionSpecFor(MotionToken.DefaultSpatial, $composer);
         ValueConverter floatConverter = Converters.floatConverter;
         ToggleValue currentState = (ToggleValue) targetValue.current();
         $composer.startNamedGroup(-768316570);
         int ordinal = currentState.ordinal();
         // Ordinals 0 and 2 animate the check fraction to 1 and ordinal 1 animates it to 0. The
         // same mapping is applied to the current state and to the target state to get the from
         // and to values.
         float indeterminateTo = 0.0F;
         float checkFrom;
         if (ordinal != 0) {
            if (ordinal == 1) {
               checkFrom = 0.0F;
            } else {
               if (ordinal != 2) {
                  Branches.noMatch();
                  return;
               }
               checkFrom = 1.0F;
            }
         } else {
            checkFrom = 1.0F;
         }
         $composer.endNamedGroup(false);
         Float checkFromValue = checkFrom;
         StateValue targetHolder = (StateValue) isOnState;
         ToggleValue targetState = (ToggleValue) targetHolder.getValue();
         $composer.startNamedGroup(-768316570);
         int targetOrdinal = targetState.ordinal();
         float checkTo;
         if (targetOrdinal != 0) {
            if (targetOrdinal == 1) {
               checkTo = 0.0F;
            } else {
               if (targetOrdinal != 2) {
                  Branches.noMatch();
                  return;
               }
               checkTo = 1.0F;
            }
         } else {
            checkTo = 1.0F;
         }
         $composer.endNamedGroup(false);
         Float checkToValue = checkTo;
         TransitionSegment segment = transition.segment();
         $composer.startNamedGroup(1780794470);
         Object initialState = segment.initialState();
         ToggleValue off = ToggleValue.Off;
         // The check fraction uses the default spatial spec unless the segment moves from a
         // non-Off state into Off, where it uses a fixed 100 duration. This must run before
         // transitionSpec is reassigned below.
         MotionSpec checkSpec = initialState == off || segment.targetState() != off ? transitionSpec : new FixedDurationMotion(100);
         $composer.endNamedGroup(false);
         AnimatedValue checkFraction = CommonOps.animateFloat(transition, checkFromValue, checkToValue, checkSpec, floatConverter, $composer, 0);
         ToggleValue currentState2 = (ToggleValue) targetValue.current();
         $composer.startNamedGroup(1840054703);
         int currentOrdinal = currentState2.ordinal();
         float indeterminateFrom;
         // The indeterminate fraction is 1 only for ordinal 2 and 0 for ordinals 0 and 1.
         if (currentOrdinal != 0 && currentOrdinal != 1) {
            if (currentOrdinal != 2) {
               Branches.noMatch();
               return;
            }
            indeterminateFrom = 1.0F;
         } else {
            indeterminateFrom = 0.0F;
         }
         $composer.endNamedGroup(false);
         Float indeterminateFromValue = indeterminateFrom;
         ToggleValue targetState2 = (ToggleValue) targetHolder.getValue();
         $composer.startNamedGroup(1840054703);
         int targetOrdinal2 = targetState2.ordinal();
         if (targetOrdinal2 != 0 && targetOrdinal2 != 1) {
            if (targetOrdinal2 != 2) {
               Branches.noMatch();
               return;
            }
            indeterminateTo = 1.0F;
         }
         $composer.endNamedGroup(false);
         Float indeterminateToValue = indeterminateTo;
         TransitionSegment segment2 = transition.segment();
         $composer.startNamedGroup(630790831);
         // Leaving Off uses the default motion, entering Off uses the fixed 100 duration, and all
         // other segments keep the spatial spec.
         if (segment2.initialState() == off) {
            transitionSpec = Motions.defaultMotion();
         } else if (segment2.targetState() == off) {
            transitionSpec = new FixedDurationMotion(100);
         }
         $composer.endNamedGroup(false);
         AnimatedValue indeterminateFraction = CommonOps.animateFloat(transition, indeterminateFromValue, indeterminateToValue, transitionSpec, floatConverter, $composer, 0);
         // The track state is created once and kept for the life of this composition slot. The
         // draw lambda rebuilt below receives the same instance each time.
         Object trackSlot = $composer.nextSlot();
         EmptySlot empty = Slots.empty;
         if (trackSlot == empty) {
            trackSlot = new AnimatedTrackState();
            $composer.updateValue(trackSlot);
         }
         AnimatedTrackState trackState = (AnimatedTrackState) trackSlot;
         // Mark color heads toward the unchecked mark color only when toggleValue is Off, and
         // toward the checked mark color for every other value.
         ColorState markColor = ColorAnimations.animateColor(toggleValue == off ? state.uncheckedMarkColor : state.checkedMarkColor, ToggleColors.animationSpecFor(toggleValue, $composer), null, $composer, 0, 12);
         long boxTarget;
         // Enabled: ordinals 0 and 2 use the checked box color and ordinal 1 the unchecked one.
         // Disabled: ordinals 0, 1 and 2 map to the disabled checked, unchecked and indeterminate
         // colors.
         if (isOn) {
            int stateOrdinal = toggleValue.ordinal();
            if (stateOrdinal != 0) {
               if (stateOrdinal == 1) {
                  boxTarget = state.uncheckedBoxColor;
               } else {
                  if (stateOrdinal != 2) {
                     Branches.noMatch();
                     return;
                  }
                  boxTarget = state.checkedBoxColor;
               }
            } else {
               boxTarget = state.checkedBoxColor;
            }
         } else {
            int stateOrdinal = toggleValue.ordinal();
            if (stateOrdinal != 0) {
               if (stateOrdinal != 1) {
                  if (stateOrdinal != 2) {
                     Branches.noMatch();
                     return;
                  }
                  boxTarget = state.disabledIndeterminateBoxColor;
               } else {
                  boxTarget = state.disabledUncheckedBoxColor;
               }
            } else {
               boxTarget = state.disabledCheckedBoxColor;
            }
         }

         ColorState boxColor;
         // Only the enabled path animates its color. Each branch has its own group key so their
         // slots never mix when isOn flips.
         if (isOn) {
            $composer.startNamedGroup(496051715);
            boxColor = ColorAnimations.animateColor(boxTarget, ToggleColors.animationSpecFor(toggleValue, $composer), null, $composer, 0, 12);
            $composer.endNamedGroup(false);
         } else {
            $composer.startNamedGroup(496141925);
            boxColor = androidx.compose.runtime.d.k(new ColorValue(boxTarget), $composer);
            $composer.endNamedGroup(false);
         }

         long borderTarget;
         // Border targets follow the same ordinal mapping as the box, using the border color
         // fields.
         if (isOn) {
            int stateOrdinal = toggleValue.ordinal();
            if (stateOrdinal != 0) {
               if (stateOrdinal == 1) {
                  borderTarget = state.uncheckedBorderColor;
               } else {
                  if (stateOrdinal != 2) {
                     Branches.noMatch();
                     return;
                  }
                  borderTarget = state.checkedBorderColor;
               }
            } else {
               borderTarget = state.checkedBorderColor;
            }
         } else {
            int stateOrdinal = toggleValue.ordinal();
            if (stateOrdinal != 0) {
               if (stateOrdinal != 1) {
                  if (stateOrdinal != 2) {
                     Branches.noMatch();
                     return;
                  }
                  borderTarget = state.disabledIndeterminateBorderColor;
               } else {
                  borderTarget = state.disabledUncheckedBorderColor;
               }
            } else {
               borderTarget = state.disabledBorderColor;
            }
         }

         ColorState borderColor;
         if (isOn) {
            $composer.startNamedGroup(633231558);
            borderColor = ColorAnimations.animateColor(borderTarget, ToggleColors.animationSpecFor(toggleValue, $composer), null, $composer, 0, 12);
            $composer.endNamedGroup(false);
         } else {
            $composer.startNamedGroup(633321768);
            borderColor = androidx.compose.runtime.d.k(new ColorValue(borderTarget), $composer);
            $composer.endNamedGroup(false);
         }

         // The canvas wraps its content and then takes a fixed size of 20.
         UiModifier sizedModifier = Sizing.size(Sizing.wrapContent(palette), 20.0F);
         // Any change among the seven captured inputs rebuilds the draw lambda. The remembered
         // track state is not part of this check because its instance never changes.
         boolean invalid = $composer.changed(boxColor) | $composer.changed(borderColor) | $composer.changedInstance(thumbPaddingOn) | $composer.changed(markColor) | $composer.changed(checkFraction) | $composer.changed(indeterminateFraction) | $composer.changedInstance(thumbPaddingOff);
         Object drawSlot = $composer.nextSlot();
         if (invalid || drawSlot == empty) {
            AnimatedTrackLambda drawLambda = new AnimatedTrackLambda(boxColor, borderColor, thumbPaddingOn, markColor, checkFraction, indeterminateFraction, thumbPaddingOff, trackState);
            $composer.updateValue(drawLambda);
            drawSlot = drawLambda;
         }
         Drawing.canvas(sizedModifier, (UnaryAction) drawSlot, $composer, 0);
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdate scopeUpdate = $composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new AnimatedSwitchTrackUpdate(isOn, toggleValue, palette, state, thumbPaddingOff, thumbPaddingOn, $changed);
      }
   }

   /**
    * Builds the feedback screen inside a scaffold: it reads the Android context, remembers one
    * coroutine scope across recompositions, and prepares an email subject, contact colors and
    * copied-text messages. These are all captured by the content lambda. The top-bar lambda
    * receives feedbackState.
    */
   public static final void FeedbackScreen(FeedbackSettings feedbackState, UiComposer $composer, int $changed) {
      $composer.startGroup(995546320);
      int ch = $changed | ($composer.changedInstance(feedbackState) ? 4 : 2);
      // Skipped only when feedbackState's field reads 2 (same) and no forced recompose bit is set.
      if ($composer.shouldExecute(ch & 1, (ch & 3) != 2)) {
         Context context = (Context) $composer.currentValue(AndroidLocals.context);
         Object scopeSlot = $composer.nextSlot();
         if (scopeSlot == Slots.empty) {
            scopeSlot = Effects.createCoroutineScope($composer);
            $composer.updateValue(scopeSlot);
         }
         CoroutineScope coroutineScope = (CoroutineScope) scopeSlot;
         String appNameBrand = UiResources.stringResource(R.string.app_name, $composer);
         String vpnClientVer = AppUtils.versionName(context);
         // The subject joins the app name, the version name from the context and the build info
         // with the literal brackets and separators shown.
         String emailSubject = StringConcat.finish(AppUtils.buildInfo(context), ")", TextJoiner.start("[", appNameBrand, "] Feedback - Android v", vpnClientVer, " ("));
         // Background is a fixed ARGB color at 0.82 alpha. The icon background is the default
         // color at 0.08 alpha.
         long contactBackground = ColorValue.withAlpha(0.82F, AppUtils.argbColor(4279501855L));
         long contactIconBackground = ColorValue.withAlpha(0.08F, ColorValue.defaultColor);
         LocalKey colorSchemeKey = ThemeLocals.colorScheme;
         // The highlight follows the current theme's primary color, so it changes with the theme.
         // The track and hover colors are fixed.
         long contactHighlightColor = ((ThemeColors) $composer.currentValue(colorSchemeKey)).primary;
         long contactTrackColor = AppUtils.argbColor(4289222135L);
         long contactHoverColor = AppUtils.argbColor(4293675161L);
         String requestSubject = UiResources.stringResource(R.string.contact_support_request_subject, $composer);
         String emailCopied = UiResources.stringResource(R.string.contact_email_copied, $composer);
         String websiteCopied = UiResources.stringResource(R.string.contact_website_url_copied, $composer);
         Screens.scaffold(null, ComposableLambdas.remember(-480129140, new FeedbackLambda(feedbackState, 4), $composer), null, null, null, 0, ((ThemeColors) $composer.currentValue(colorSchemeKey)).background, 0L, null,
               ComposableLambdas.remember(385791329, new ContactSectionContent(contactBackground, contactHighlightColor, context, requestSubject, emailCopied, contactTrackColor, websiteCopied, contactIconBackground, emailSubject, coroutineScope, contactHoverColor), $composer), $composer, 805306416, 445);
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdate scopeUpdate = $composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new FeedbackLambda(feedbackState, $changed, 5);
      }
   }

   /**
    * Returns a new scale of 1 on both axes each call.
    */
   public static UnitScale unitScale() {
      return new UnitScale(1.0F, 1.0F);
   }

   /**
    * Unlike the other composables, both parameters are always compared, whatever $changed says.
    * The call is skipped only when the masked bits equal 18, meaning both parameters are the same
    * and bit 0 is clear, and the composer allows skipping. Otherwise Toggles.render gets both
    * parameter fields with bit 0 removed by the 0x7e mask.
    */
   public static final void ThemedDivider(boolean startIndent, BinaryAction endIndent, UiComposer $composer, int $changed) {
      $composer.startGroup(1818896922);
      int ch = ($composer.changed(startIndent) ? 4 : 2) | $changed | ($composer.changedInstance(endIndent) ? 32 : 16);
      if ((ch & 0x13) == 18 && $composer.canSkip()) {
         $composer.skipToGroupEnd();
      } else {
         Toggles.render(startIndent, endIndent, $composer, ch & 0x7e);
      }

      ScopeUpdate scopeUpdate = $composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new ThemedDividerUpdate(startIndent, endIndent, $changed);
      }
   }

   /**
    * Forwards to ShapedSurfaceContent and remaps the flags to its layout. The palette field stays
    * in bits 1 to 3, the shape field moves from bits 4 to 6 up to bits 7 to 9 through the shift by
    * 3, and 0x30 fills the middle field. That marks the middle field as known, so the callee skips
    * its own check of it.
    */
   public static final void ShapedSurface(UiModifier palette, ComposableContent shape, UiComposer $composer, int $changed) {
      $composer.startGroup(2064964257);
      int ch;
      if (($changed & 6) == 0) {
         ch = ($composer.changed(palette) ? 4 : 2) | $changed;
      } else {
         ch = $changed;
      }

      if (($changed & 0x30) == 0) {
         ch |= $composer.changedInstance(shape) ? 32 : 16;
      }

      if ($composer.shouldExecute(ch & 1, (ch & 0x13) != 18)) {
         ShapedSurfaceContent(palette, shape, $composer, ch << 3 & 0x380 | (ch & 0xe | 0x30));
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdate scopeUpdate = $composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new ContentUpdate(palette, shape, $changed, 1);
      }
   }

   /**
    * Remembers a mutable holder and a layout callback that writes to it, turns the callback into a
    * remembered ViewState, and provides that state through LocalKeys.viewState to a content lambda
    * that also gets the palette, the holder and shape. Slots are read in the order holder,
    * callback, then the two slots inside rememberViewState.
    */
   public static final void ShapedSurfaceContent(UiModifier palette, ComposableContent shape, UiComposer $composer, int $changed) {
      $composer.startGroup(771959668);
      int ch;
      if (($changed & 6) == 0) {
         ch = ($composer.changed(palette) ? 4 : 2) | $changed;
      } else {
         ch = $changed;
      }

      if (($changed & 0x30) == 0) {
         ch |= $composer.changedInstance(null) ? 32 : 16;
      }

      if (($changed & 0x180) == 0) {
         ch |= $composer.changedInstance(shape) ? 256 : 128;
      }

      // 0x93 and 146 (0x92) differ only in bit 0, so the body runs unless all three parameter
      // fields read as same and no forced recompose is set.
      if ($composer.shouldExecute(ch & 1, (ch & 0x93) != 146)) {
         Object slot = $composer.nextSlot();
         EmptySlot empty = Slots.empty;
         if (slot == empty) {
            slot = androidx.compose.runtime.d.i(null, Policies.defaultPolicy);
            $composer.updateValue(slot);
         }

         MutableHolder hasHadLayout = (MutableHolder) slot;
         Object layoutSlot = $composer.nextSlot();
         if (layoutSlot == empty) {
            // Created once and never rebuilt, so the callback always refers to the first holder.
            layoutSlot = new ViewStateLambda(hasHadLayout, 0);
            $composer.updateValue(layoutSlot);
         }

         ViewState viewState = rememberViewState((NullaryAction) layoutSlot, $composer, 0);
         UiUtils.provideLocal(LocalKeys.viewState.provides(viewState), ComposableLambdas.remember(-291176396, new ContentLambda(palette, hasHadLayout, shape, 1), $composer), $composer, 56);
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdate scopeUpdate = $composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new ContentUpdate(palette, shape, $changed, 2);
      }
   }

   /**
    * Builds the input side of the switch: a toggleable, rippled modifier with a touch-target
    * modifier when onToggle is present, then passes the padded result to AnimatedSwitchTrack. With
    * a null onToggle both extra modifiers stay EmptyModifier and the row does not react to clicks.
    */
   public static final void ToggleButtonRow(ToggleValue toggleValue, NullaryAction onToggle, PaddingSpec thumbPaddingOff, PaddingSpec thumbPaddingOn, UiModifier palette, boolean enabled, ToggleColors state, UiComposer $composer, int $changed) {
      $composer.startGroup(-406243761);
      int ch;
      if (($changed & 6) == 0) {
         ch = ($composer.changed(toggleValue.ordinal()) ? 4 : 2) | $changed;
      } else {
         ch = $changed;
      }

      if (($changed & 0x30) == 0) {
         ch |= $composer.changedInstance(onToggle) ? 32 : 16;
      }

      if (($changed & 0x180) == 0) {
         ch |= $composer.changedInstance(thumbPaddingOff) ? 256 : 128;
      }

      if (($changed & 0xc00) == 0) {
         ch |= $composer.changedInstance(thumbPaddingOn) ? 2048 : 1024;
      }

      if (($changed & 0x6000) == 0) {
         ch |= $composer.changed(palette) ? 16384 : 8192;
      }

      if ((0x30000 & $changed) == 0) {
         ch |= $composer.changed(enabled) ? 131072 : 65536;
      }

      if ((0x180000 & $changed) == 0) {
         ch |= $composer.changed(state) ? 1048576 : 524288;
      }

      if ((0xc00000 & $changed) == 0) {
         ch |= $composer.changed((Object) null) ? 8388608 : 4194304;
      }

      // 0x492493 and 4793490 (0x492492) differ only in bit 0. The body is skipped only when all
      // eight parameter fields read as same.
      if ($composer.shouldExecute(ch & 1, (0x492493 & ch) != 4793490)) {
         $composer.startDefaults();
         if (($changed & 1) != 0 && !$composer.defaultsInvalid()) {
            $composer.skipToGroupEnd();
         }

         $composer.endDefaults();
         UiModifier touchTarget = EmptyModifier.instance;
         // The ripple radius is half of the touch size.
         UiModifier toggleModifier = onToggle != null ? Toggles.toggleable(toggleValue, Indications.ripple(ToggleDimens.touchSize / 2.0F, 4, false), enabled, new SemanticRole(1), onToggle) : touchTarget;
         if (onToggle != null) {
            HorizontalLine firstLine = LineDefaults.first;
            touchTarget = TouchTargetModifier.instance;
         }

         // Order of the chain: caller modifier, then touch target, then toggle handling, then 2
         // units of padding around them all.
         UiModifier paddedModifier = Paddings.padding(palette.then(touchTarget).then(toggleModifier), 2.0F);
         // Remaps this row's fields to AnimatedSwitchTrack's layout. enabled moves from bits 16 to
         // 18 down to 1 to 3 through the shift right by 15, and toggleValue moves from 1 to 3 up
         // to 4 to 6. state moves from 19 to 21 down to 10 to 12, thumbPaddingOff moves from 7 to
         // 9 up to 13 to 15, and thumbPaddingOn from 10 to 12 up to 16 to 18. The palette field is
         // left zero because paddedModifier is new on every run.
         int shifted = ch << 6;
         AnimatedSwitchTrack(enabled, toggleValue, paddedModifier, state, thumbPaddingOff, thumbPaddingOn, $composer,
               ch >> 15 & 0xe | ch << 3 & 0x70 | ch >> 9 & 0x1c00 | 0xe000 & shifted | shifted & 0x70000);
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdate scopeUpdate = $composer.endRestartGroup();
      if (scopeUpdate != null) {
         scopeUpdate.block = new ToggleButtonRowUpdate(toggleValue, onToggle, thumbPaddingOff, thumbPaddingOn, palette, enabled, state, $changed);
      }
   }

   /**
    * Returns the alignment line position for node, or Integer.MIN_VALUE when the line is missing.
    * A line already in the node's map is returned directly. Otherwise the child is asked, and if
    * the line exists the node is re-placed with both placement flags raised and then restored to
    * their earlier values. The result is offset by the child's packed position. For example, a
    * child value of 10 with a low half of 7 on a horizontal line gives 17.
    */
   public static final int getAlignmentPosition(ViewNode node, AlignmentKey alignmentLine) {
      ViewNode child = node.child();
      if (child == null) {
         StateChecks.illegalState("Child of " + node + " cannot be null when calculating alignment line");
      }
      if (node.alignmentLines().asMap().containsKey(alignmentLine)) {
         Integer cached = (Integer) node.alignmentLines().asMap().get(alignmentLine);
         if (cached != null) {
            return cached;
         }
      } else {
         int top = child.alignmentPosition(alignmentLine);
         if (top != Integer.MIN_VALUE) {
            boolean placing = child.placingForAlignment;
            boolean shallow = node.shallowPlacing;
            child.placingForAlignment = true;
            node.shallowPlacing = true;
            node.replace();
            child.placingForAlignment = placing;
            node.shallowPlacing = shallow;
            // Horizontal lines add the low 32 bits of the packed position and other lines add the
            // high 32 bits.
            return top + (int) (alignmentLine instanceof HorizontalLine ? child.position() & 0xffffffffL : child.position() >> 32);
         }
      }
      return Integer.MIN_VALUE;
   }

   /**
    * Reports the whole text to an input method: partialStartOffset -1 marks it as the full text
    * rather than a partial change. min and max order the selection, so a backward selection is
    * reported start-first. Flag 1 is FLAG_SINGLE_LINE and is set only when the text has no
    * newline.
    */
   public static final ExtractedText toExtractedText(TextSnapshot snapshot) {
      ExtractedText it = new ExtractedText();
      String text = snapshot.annotatedText.text;
      it.text = text;
      it.startOffset = 0;
      it.partialEndOffset = text.length();
      it.partialStartOffset = -1;
      long selection = snapshot.selection;
      it.selectionStart = TextRanges.min(selection);
      it.selectionEnd = TextRanges.max(selection);
      it.flags = !CharSearch.contains(snapshot.annotatedText.text, '\n') ? 1 : 0;
      return it;
   }

   /**
    * Attaches other to throwable as suppressed. The two must differ, since Throwable.addSuppressed
    * rejects self-suppression. An unknown version or a version of 19 or above calls the method
    * directly. Lower versions use the cached reflective Method and do nothing if it is null. Any
    * failure is rethrown unchecked.
    */
   public static void addSuppressedSafe(Throwable throwable, Throwable other) {
      try {
         if (throwable != other) {
            Integer version = JvmInfo.version;
            boolean supportsSuppressed = version == null || version.intValue() >= 19;
            if (supportsSuppressed) {
               throwable.addSuppressed(other);
               return;
            }
            // Older runtimes: reach addSuppressed reflectively.
            Method addSuppressed = ReflectionCache.addSuppressedMethod;
            if (addSuppressed != null) {
               addSuppressed.invoke(throwable, other);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Characters below '~' index the lookup table, and '~' and every higher character return 0. The
    * table must therefore hold at least 126 entries.
    */
   public static final byte charToByte(char c) {
      if (c < '~') {
         return CharTokens.table[c];
      }
      return 0;
   }

   /**
    * Returns -1 when size equals count. Otherwise it takes index = max(size-2, 0) and lastIndex =
    * min(size-1, 1) and rounds itemSize*lastIndex + itemSpacing*index + offset. For example, size
    * 5, spacing 4, item 20 and offset 3 give 20 + 12 + 3 = 35. Size 1 gives just offset, and size
    * 0 gives offset minus itemSize.
    */
   public static final int calculateIndex(float offset, float itemSpacing, float itemSize, int size, int count) {
      if (size == count) {
         return -1;
      } else {
         int index = size - 2;
         if (index < 0) {
            index = 0;
         }

         int lastIndex = size - 1;
         if (lastIndex > 1) {
            lastIndex = 1;
         }

         return UiUtils.roundToInt(itemSize * lastIndex + (itemSpacing * index + offset));
      }
   }

   /**
    * Signum 1 reads the bytes as a big-endian magnitude, so {0xFF} is 255, not -1, and an empty
    * array is 0.
    */
   public static BigInteger unsignedBigInteger(byte[] bytes) {
      return new BigInteger(1, bytes);
   }

   /**
    * Scans data from offset+fromIndex up to offset+toIndex and returns the first match as an index
    * relative to the segment. For example, with offset 4 and a match at data[6], it returns 2, and
    * -1 when there is none. fromIndex must be below size, so an empty segment always fails the
    * first check. The 0 returns are reached only if the error helper returns.
    */
   public static final int indexOfByte(ByteSegment segment, byte b, int fromIndex, int toIndex) {
      if (!(fromIndex >= 0 && fromIndex < segment.size())) {
         ArgumentErrors.indexOutOfBounds(String.valueOf(fromIndex));
         return 0;
      } else if (toIndex < fromIndex || toIndex > segment.size()) {
         ArgumentErrors.indexOutOfBounds(String.valueOf(toIndex));
         return 0;
      } else {
         int offset = segment.offset;
         byte[] data = segment.data;

         for (int i = fromIndex; i < toIndex; ++i) {
            if (data[offset + i] == b) {
               return i;
            }
         }

         return -1;
      }
   }

   public static final boolean isEmpty(ByteSegment segment) {
      return segment.size() == 0;
   }

   /**
    * Signed values -64 to 127 pass, which are unsigned 0x00 to 0x7F and 0xC0 to 0xFF. The UTF-8
    * continuation range 0x80 to 0xBF, signed -128 to -65, is rejected.
    */
   public static boolean isLeadByte(byte b) {
      return b > -65;
   }

   /**
    * Lenient %s formatting. Each argument is first turned into a string in place, which overwrites
    * the caller's array. A throwing toString is logged and replaced by a marker naming the class,
    * identity hash and exception type. Placeholders are filled left to right. Extra arguments are
    * appended in brackets, and extra placeholders stay literal. For example, ("x", 1, 2) gives "x
    * [1, 2]" and ("a %s %s", 1) gives "a 1 %s".
    */
   public static String formatTemplate(String template, Object... args) {
      int argIndex = 0;
      for (int i = 0; i < args.length; i++) {
         Object arg = args[i];
         if (arg == null) {
            arg = "null";
         } else {
            try {
               arg = arg.toString();
            } catch (Exception e) {
               String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
               Logger.getLogger("com.google.common.base.Strings")
                     .log(Level.WARNING, "Exception during lenientFormat for ".concat(objectToString), e);
               arg = StringConcat.begin("<", objectToString, " threw ").append(e.getClass().getName()).append(">").toString();
            }
         }
         args[i] = arg;
      }

      // Reserves 16 characters per argument beyond the template length as a sizing guess. The
      // builder grows if the estimate is short.
      int capacity = template.length() + 16 * args.length;
      StringBuilder builder = new StringBuilder(capacity);
      int templateStart = 0;

      for (; argIndex < args.length; argIndex++) {
         int placeholderStart = template.indexOf("%s", templateStart);
         if (placeholderStart == -1) {
            break;
         }

         builder.append(template, templateStart, placeholderStart);
         builder.append(args[argIndex]);
         // Skips past the two-character placeholder so the next search starts after it.
         templateStart = placeholderStart + 2;
      }

      builder.append(template, templateStart, template.length());
      if (argIndex < args.length) {
         builder.append(" [");
         builder.append(args[argIndex]);

         for (int i = argIndex + 1; i < args.length; i++) {
            builder.append(", ");
            builder.append(args[i]);
         }

         builder.append(']');
      }

      return builder.toString();
   }

   /**
    * Wraps event in a holder and checks that content takes one argument before both go into the
    * returned holder.
    */
   public static final TypedHolder createMenuItem(BinaryAction event, UnaryAction content) {
      LambdaHolder it = new LambdaHolder(0, event);
      FunctionChecks.checkArity(1, content);
      return new TypedHolder(5, it, content);
   }

   /**
    * The draw lambda goes at the end of the existing chain, after every element already in
    * modifier.
    */
   public static final UiModifier drawWithContent(UiModifier modifier, UnaryAction onDraw) {
      return modifier.then(new DrawLambda(onDraw));
   }

   /**
    * Creates a ViewState for the current Android view and rebuilds it whenever that view changes.
    * onLayout is captured only at creation, so a new onLayout alone does not replace the state.
    * The listener is keyed to the state instance, and the disposable effect, also keyed on the
    * state, runs again whenever the state is replaced.
    */
   public static final ViewState rememberViewState(NullaryAction onLayout, UiComposer $composer, int $changed) {
      View view = (View) $composer.currentValue(AndroidLocals.view);
      boolean viewChanged = $composer.changed(view);
      Object slot = $composer.nextSlot();
      EmptySlot empty = Slots.empty;
      if (viewChanged || slot == empty) {
         slot = new ViewState(view, null, onLayout);
         $composer.updateValue(slot);
      }

      ViewState viewState = (ViewState) slot;
      boolean stateChanged = $composer.changedInstance(viewState);
      Object listenerSlot = $composer.nextSlot();
      if (stateChanged || listenerSlot == empty) {
         listenerSlot = new ViewStateListener(viewState, 3);
         $composer.updateValue(listenerSlot);
      }

      Effects.disposableEffect(viewState, (UnaryAction) listenerSlot, $composer);
      return viewState;
   }

   /**
    * Returns a copy of style with every unspecified field filled in, using ltrDirection to settle
    * the text direction. Packed size values whose unit bits (mask 0xff00000000) are zero count as
    * unspecified and take the defaults. Null objects take their "none" or default value, a NaN
    * baseline multiplier becomes 0, and a background of 16 is replaced by the default.
    * platformSpan, platformParagraph, lineHeightRule and platformStyle pass through unchanged.
    */
   public static final TextStyleValue mergeTextStyle(TextStyleValue style, Direction ltrDirection) {
      Object defaultStyle = TextStyleValue.defaultStyle;
      SpanStyleValue spanStyle = style.spanStyle;
      TextForeground defaultForeground = SpanDefaults.foreground;
      TextForeground color = spanStyle.foreground;
      TextForeground foreground = color.equals(UnspecifiedForeground.instance) ? SpanDefaults.foreground : color;
      long fontSize = spanStyle.fontSize;
      TextUnitType[] unitTypes = TextUnitTypes.values;
      long resolvedFontSize = (fontSize & 0xff00000000L) == 0L ? SpanDefaults.fontSize : fontSize;
      FontWeightValue fontWeight = spanStyle.fontWeight;
      FontWeightValue resolvedWeight = fontWeight == null ? FontWeightValue.normal : fontWeight;
      FontStyleValue fontStyle = spanStyle.fontStyle;
      // A null font style becomes code 0 and a null synthesis becomes 65535, so both fields always
      // hold a concrete value.
      int fontStyleCode = fontStyle != null ? fontStyle.value : 0;
      FontStyleValue resolvedFontStyle = new FontStyleValue(fontStyleCode);
      FontSynthesisValue synthesis = spanStyle.fontSynthesis;
      int synthesisCode = synthesis != null ? synthesis.value : 65535;
      FontSynthesisValue resolvedSynthesis = new FontSynthesisValue(synthesisCode);
      FontFamilyValue family = spanStyle.fontFamily;
      FontFamilyValue resolvedFamily = family == null ? FontFamilyValue.defaultFamily : family;
      String featureSettings = spanStyle.featureSettings;
      String resolvedSettings = featureSettings == null ? "" : featureSettings;
      long letterSpacing = spanStyle.letterSpacing;
      long resolvedLetterSpacing = (letterSpacing & 0xff00000000L) == 0L ? SpanDefaults.letterSpacing : letterSpacing;
      BaselineShiftValue baselineShift = spanStyle.baselineShift;
      float noShift = 0.0F;
      float multiplier;
      if (baselineShift != null) {
         multiplier = baselineShift.multiplier;
      } else {
         multiplier = 0.0F;
      }
      float resolvedMultiplier = !Float.isNaN(multiplier) ? multiplier : noShift;
      BaselineShiftValue resolvedShift = new BaselineShiftValue(resolvedMultiplier);
      GeometricTransform transform = spanStyle.geometricTransform;
      GeometricTransform resolvedTransform = transform == null ? GeometricTransform.none : transform;
      LocaleListValue locales = spanStyle.locales;
      // Missing locales come from the current locale provider.
      if (locales == null) {
         LocaleListValue emptyLocales = LocaleListValue.empty;
         locales = Locales.provider.current();
      }
      long background = spanStyle.background;
      long resolvedBackground = background == 16L ? SpanDefaults.background : background;
      DecorationValue decoration = spanStyle.decoration;
      DecorationValue resolvedDecoration = decoration == null ? DecorationValue.none : decoration;
      ShadowValue shadow = spanStyle.shadow;
      ShadowValue resolvedShadow = shadow == null ? ShadowValue.none : shadow;
      PlatformSpan platformSpan = spanStyle.platformSpan;
      DrawStyleValue drawStyle = spanStyle.drawStyle;
      DrawStyleValue resolvedDrawStyle = drawStyle == null ? FillStyle.instance : drawStyle;
      SpanStyleValue resolvedSpanStyle = new SpanStyleValue(foreground, resolvedFontSize, resolvedWeight, resolvedFontStyle, resolvedSynthesis, resolvedFamily, resolvedSettings, resolvedLetterSpacing, resolvedShift, resolvedTransform, locales, resolvedBackground, resolvedDecoration, resolvedShadow, platformSpan, resolvedDrawStyle);
      ParagraphStyleValue currentParagraphStyle = style.paragraphStyle;
      int paragraphDefaultCode = ParagraphDefaults.defaultCode;
      int textAlign = currentParagraphStyle.textAlign;
      int resolvedDirection = 5;
      // An unset alignment (0) becomes 5.
      if (textAlign == 0) {
         textAlign = 5;
      }

      int textDirection = currentParagraphStyle.textDirection;
      // Content-dependent and unset directions are resolved against the layout direction.
      if (textDirection == 3) {
         int ordinal = ltrDirection.ordinal();
         if (ordinal != 0) {
            if (ordinal != 1) {
               Branches.noMatch();
               return null;
            }
         } else {
            resolvedDirection = 4;
         }
         textDirection = resolvedDirection;
      } else if (textDirection == 0) {
         int ordinal = ltrDirection.ordinal();
         if (ordinal == 0) {
            textDirection = 1;
         } else {
            if (ordinal != 1) {
               Branches.noMatch();
               return null;
            }
            resolvedDirection = 2;
            textDirection = resolvedDirection;
         }
      }

      long lineHeight = currentParagraphStyle.lineHeight;
      long resolvedLineHeight = (lineHeight & 0xff00000000L) == 0L ? ParagraphDefaults.lineHeight : lineHeight;
      TextIndentValue textIndent = currentParagraphStyle.textIndent;
      TextIndentValue resolvedIndent = textIndent == null ? TextIndentValue.none : textIndent;
      PlatformParagraph platformParagraph = currentParagraphStyle.platformParagraph;
      LineHeightRule lineHeightRule = currentParagraphStyle.lineHeightRule;
      int lineBreak = currentParagraphStyle.lineBreak;
      // An unset line break (0) takes LineBreakValue.simple and unset hyphens (0) become 1.
      int resolvedLineBreak = lineBreak == 0 ? LineBreakValue.simple : lineBreak;
      int hyphens = currentParagraphStyle.hyphens;
      int resolvedHyphens = hyphens == 0 ? 1 : hyphens;
      TextMotionValue textMotion = currentParagraphStyle.textMotion;
      TextMotionValue resolvedMotion = textMotion == null ? TextMotionValue.staticMotion : textMotion;
      ParagraphStyleValue resolvedParagraphStyle = new ParagraphStyleValue(textAlign, textDirection, resolvedLineHeight, resolvedIndent, platformParagraph, lineHeightRule, resolvedLineBreak, resolvedHyphens, resolvedMotion);
      PlatformTextStyleValue platformStyle = style.platformStyle;
      return new TextStyleValue(resolvedSpanStyle, resolvedParagraphStyle, platformStyle);
   }

   /**
    * Abstract hooks that each concrete subclass must supply. None of the static helpers in this
    * class call them.
    */
   public abstract void release();

   public abstract TextSource textSource();

   public abstract void update(int value);

   public abstract void setActive(boolean active);

   public abstract void setVisible(boolean visible);

   /**
    * The cast to T is erased at runtime, so any Throwable, checked ones included, is thrown as it
    * is without wrapping. The RuntimeException return type lets callers write "throw
    * sneakyThrow(x)" so the compiler treats the call site as ending. The method never actually
    * returns.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
