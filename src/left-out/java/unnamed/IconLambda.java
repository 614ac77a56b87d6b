/*
 * Draws one of two icons chosen by kind, with selected controlling their look. Kind 0 draws a
 * drawable resource at size 20, tinted v60.h when selected and v60.c otherwise; any other kind
 * draws a check mark, and only when selected. Both skip drawing through Q when the flag check N
 * fails, and both return Unit.
 */
package unnamed;

import com.priteza.tempovpn.R;

import java.util.ArrayList;

import kotlin.Unit;

public final class IconLambda implements g81 {
    /**
     * Kind 0 selects the drawable icon; every other value, negatives included, selects the check
     * mark branch.
     */
    public final int kind;
    public final boolean selected;

    public IconLambda(boolean z, int i) {
        this.kind = i;
        this.selected = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        boolean z = this.selected;
        switch (i) {
            case 0:
                d91 composer = (d91) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    ch1.b(en5.E(R.drawable.ic_crown, composer), "Premium Reward", zo3.f(qd2.a, 20.0f), z ? v60.h : v60.c, composer, 440);
                } else {
                    composer.Q();
                }
                return Unit.INSTANCE;
            default:
                d91 composer2 = (d91) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.N(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Each branch opens with its own V key and closes with p(false), so the open
                    // and close calls stay paired whichever branch runs.
                    if (z) {
                        composer2.V(970019361);
                        // i94.m is static, so once the first selected render fills it, later
                        // renders of any instance reuse the same vector.
                        kh1 imageVector = i94.m;
                        // Build the check mark icon once and cache it.
                        if (imageVector == null) {
                            jh1 imageVectorBuilder = new jh1("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int iconDefault = me4.a;
                            vq3 solidColorBrush = new vq3(v60.b);
                            ArrayList arrayList = new ArrayList(32);
                            // The list starts with room for 32 elements but receives seven path
                            // elements; points such as (9, 16.17), (4.83, 12), (9, 19) and (21, 7)
                            // lie in the 24 by 24 space set above, and zu2.c ends the list.
                            arrayList.add(new dv2(9.0f, 16.17f));
                            arrayList.add(new cv2(4.83f, 12.0f));
                            arrayList.add(new kv2(-1.42f, 1.41f));
                            arrayList.add(new cv2(9.0f, 19.0f));
                            arrayList.add(new cv2(21.0f, 7.0f));
                            arrayList.add(new kv2(-1.41f, -1.41f));
                            arrayList.add(zu2.c);
                            // The path is filled with a solid brush of v60.b before b() produces
                            // the vector that gets cached.
                            jh1.a(imageVectorBuilder, arrayList, solidColorBrush);
                            imageVector = imageVectorBuilder.b();
                            i94.m = imageVector;
                        }
                        ch1.a(imageVector, null, null, 0L, composer2, 48, 12);
                        composer2.p(false);
                    } else {
                        composer2.V(970079904);
                        composer2.p(false);
                    }
                } else {
                    composer2.Q();
                }
                return Unit.INSTANCE;
        }
    }
}
