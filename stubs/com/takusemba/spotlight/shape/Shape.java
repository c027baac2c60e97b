// Small stand-in for the Spotlight walkthrough library, which is not served here.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Shape {

    /** Draws the shape centred on (x, y). */
    void draw(Canvas canvas, float x, float y, Paint paint);
}
