/*
 * Bundles many small single-argument callbacks into one class. The index given at construction
 * picks which branch of invoke runs, and each branch casts the argument to the type it expects.
 * The branches cover JSON settings, intent-filter setup, a night-mode check, socket builder
 * options, proxy labels, text cursor moves and scroll state. Several branches only check the
 * argument's type and return Unit. An argument of the wrong type for the chosen index fails with
 * ClassCastException.
 */
package unnamed;

import android.content.IntentFilter;
import android.content.res.Resources;

import com.priteza.tempovpn.core.Tempo;
import com.priteza.tempovpn.core.model.Proxy;
import com.priteza.tempovpn.service.tempo.module.StaticNotificationModule;
import com.priteza.tempovpn.service.tempo.module.SuspendModule;

import io.ktor.network.sockets.SocketOptions;
import io.ktor.network.sockets.TcpSocketBuilder;

import java.util.List;

import kotlin.Unit;

public final class DispatchFunction2 implements ActionSuspendFunction {
    /**
     * Fixed at construction. Indexes 0 to 28 select their own branch, and any other value falls to
     * the default branch.
     */
    public final int caseIndex;

    @Override
    public final Object invoke(Object p) {
        SetSelectionCommand selectionCommand = null;
        switch (caseIndex) {
            case 0:
                JsonSettings settings = (JsonSettings) p;
                // Makes JSON parsing skip keys that have no matching field and accept loosely
                // formatted input.
                settings.ignoreUnknownKeys = true;
                settings.isLenient = true;
                return Unit.INSTANCE;
            case 1:
                StateChange stateChange = (StateChange) p;
                return Unit.INSTANCE;
            case 2:
                Painter painter = (Painter) p;
                return Unit.INSTANCE;
            case 3:
                // Delegates to the module's own filter setup and returns whatever that setup gives
                // back.
                p = StaticNotificationModule.configureFilter((IntentFilter) p);
                return p;
            case 4:
                PropertyReceiver propertyReceiver = (PropertyReceiver) p;
                propertyReceiver.set(PropertyKeys.FLAG_KEY, Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                ItemState itemState = (ItemState) p;
                return Unit.INSTANCE;
            case 6:
                p = SuspendModule.configureFilter((IntentFilter) p);
                return p;
            case 7:
                // True when the night-mode bits of the UI mode are set to "yes"
                boolean z = true;
                if ((((Resources) p).getConfiguration().uiMode & 48) != 32) {
                    z = false;
                }
                p = Boolean.valueOf(z);
                return p;
            case 8:
                ((Float) p).floatValue();
                return Unit.INSTANCE;
            case 9:
                // Cases 9 to 12 pass socket options to the matching builder helper. Client options
                // and acceptor options each have two helpers.
                p = TcpSocketBuilder.d((SocketOptions.TCPClientSocketOptions) p);
                return p;
            case 10:
                p = TcpSocketBuilder.a((SocketOptions.AcceptorOptions) p);
                return p;
            case 11:
                p = TcpSocketBuilder.b((SocketOptions.TCPClientSocketOptions) p);
                return p;
            case 12:
                p = TcpSocketBuilder.c((SocketOptions.AcceptorOptions) p);
                return p;
            case 13:
                // Cases 13 and 14 forward to static handlers and return their results unchanged.
                p = Tempo.handlePair((Pair) p);
                return p;
            case 14:
                p = Tempo.handleEvent((TempoEvent) p);
                return p;
            case 15:
                Proxy proxy = (Proxy) p;
                // Produces a label such as "fast/http/120" from the proxy's name, type and delay.
                return proxy.getName() + "/" + proxy.getType() + "/" + proxy.getDelay();
            case 16:
                ((Boolean) p).booleanValue();
                return Unit.INSTANCE;
            case 17:
                ((Integer) p).intValue();
                // The integer is only unboxed, and the same default result is returned for every
                // value.
                return ResultValues.DEFAULT;
            case 18:
                // Cases 18 to 23 move the cursor. The low 32 bits of the packed selection are the
                // cursor position. Each branch returns a SetSelectionCommand with the distance
                // before the cursor in the first argument or the distance after it in the second.
                // It returns null when there is no boundary to move to.
                TextSelectionState textFieldState = (TextSelectionState) p;
                String text = textFieldState.content.text;
                long j = textFieldState.selection;
                int i = TextRangeHelper.ZERO;
                int i2 = (int) (j & 4294967295L);
                // Offset of the previous character boundary, falling back to code points
                int offset;
                // At position 0 there is no previous character, so offset stays -1 and no command
                // is returned.
                if (i2 > 0) {
                    BreakHelper breakHelper = CommonUtils.getBreakHelper();
                    if (breakHelper == null) {
                        if (i2 > 0) {
                            offset = Character.offsetByCodePoints(text, i2, -1);
                        } else {
                            offset = -1;
                        }
                    } else {
                        // When a break helper is present, it finds the boundary before i2 - 1. A
                        // negative result falls back to stepping one code point back, so a
                        // surrogate pair counts as one character. Example: "abc" with the cursor
                        // at 3 and no helper gives offset 2 and a command of (1, 0).
                        offset = breakHelper.precedingBreak(text, i2 - 1);
                        if (offset < 0) {
                            if (i2 > 0) {
                                offset = Character.offsetByCodePoints(text, i2, -1);
                            } else {
                                offset = -1;
                            }
                        }
                    }
                } else {
                    offset = -1;
                }
                if (offset != -1) {
                    selectionCommand = new SetSelectionCommand((int) (textFieldState.selection & 4294967295L) - offset, 0);
                }
                return selectionCommand;
            case 19:
                TextSelectionState textFieldState2 = (TextSelectionState) p;
                String text2 = textFieldState2.content.text;
                long j2 = textFieldState2.selection;
                int i3 = TextRangeHelper.ZERO;
                int nextOffset = CommonUtils.nextCharOffset((int) (j2 & 4294967295L), text2);
                // A result of -1 leaves the command null.
                if (nextOffset != -1) {
                    selectionCommand = new SetSelectionCommand(0, nextOffset - ((int) (textFieldState2.selection & 4294967295L)));
                }
                return selectionCommand;
            case 20:
                TextSelectionState textFieldState3 = (TextSelectionState) p;
                // Cases 20 to 23 work the same way using word and line boundaries, and a null
                // offset means no command.
                Number num = textFieldState3.previousWordOffset();
                if (num != null) {
                    int i4 = TextRangeHelper.ZERO;
                    selectionCommand = new SetSelectionCommand((int) (textFieldState3.selection & 4294967295L) - num.intValue(), 0);
                }
                return selectionCommand;
            case 21:
                TextSelectionState textFieldState4 = (TextSelectionState) p;
                Number num2 = textFieldState4.nextWordOffset();
                if (num2 != null) {
                    int i5 = TextRangeHelper.ZERO;
                    selectionCommand = new SetSelectionCommand(0, num2.intValue() - ((int) (textFieldState4.selection & 4294967295L)));
                }
                return selectionCommand;
            case 22:
                TextSelectionState textFieldState5 = (TextSelectionState) p;
                Number num3 = textFieldState5.lineStartOffset();
                if (num3 != null) {
                    int i6 = TextRangeHelper.ZERO;
                    selectionCommand = new SetSelectionCommand((int) (textFieldState5.selection & 4294967295L) - num3.intValue(), 0);
                }
                return selectionCommand;
            case 23:
                TextSelectionState textFieldState6 = (TextSelectionState) p;
                Number num4 = textFieldState6.lineEndOffset();
                if (num4 != null) {
                    int i7 = TextRangeHelper.ZERO;
                    selectionCommand = new SetSelectionCommand(0, num4.intValue() - ((int) (textFieldState6.selection & 4294967295L)));
                }
                return selectionCommand;
            case 24:
                List list = (List) p;
                Object obj = list.get(1);
                // Index 1 holds the vertical flag and index 0 holds the offset. A list with fewer
                // than two elements, or with elements of other types, throws.
                ScrollOrientation orientation = ((Boolean) obj).booleanValue() ? ScrollOrientation.Vertical : ScrollOrientation.Horizontal;
                Object obj2 = list.get(0);
                return new ScrollAnchorState(orientation, ((Float) obj2).floatValue());
            case 25:
                // Cases 25 to 28 and the default branch only check the argument type and return
                // Unit.
                LayoutSnapshot layoutSnapshot = (LayoutSnapshot) p;
                return Unit.INSTANCE;
            case 26:
                List list2 = (List) p;
                return Unit.INSTANCE;
            case 27:
                EventInfo eventInfo = (EventInfo) p;
                return Unit.INSTANCE;
            case 28:
                List list3 = (List) p;
                return Unit.INSTANCE;
            default:
                EventInfo eventInfo2 = (EventInfo) p;
                return Unit.INSTANCE;
        }
    }

    public DispatchFunction2(int i) {
        this.caseIndex = i;
    }
}
