// Stand-in for uCrop's RectUtils (com.yalantis:ucrop, not served by a reachable registry):
// only the member the DIY layers call.
package com.yalantis.ucrop.util;

import android.graphics.RectF;

public class RectUtils {
    /** The bounding rectangle of the x,y pairs in {@code array}. */
    public static RectF trapToRect(float[] array) {
        RectF r = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            float x = Math.round(array[i - 1] * 10) / 10f;
            float y = Math.round(array[i] * 10) / 10f;
            r.left = Math.min(x, r.left);
            r.top = Math.min(y, r.top);
            r.right = Math.max(x, r.right);
            r.bottom = Math.max(y, r.bottom);
        }
        r.sort();
        return r;
    }
}
