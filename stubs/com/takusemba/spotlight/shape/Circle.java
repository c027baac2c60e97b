// Small stand-in for the Spotlight walkthrough library, which is not served here.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Circle implements Shape {

    private final float radius;

    public Circle(float radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, float x, float y, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
    }
}
