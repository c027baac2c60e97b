// Small stand-in for the Spotlight walkthrough library, which is not served here.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RoundedRectangle implements Shape {

    private final float height;
    private final float width;
    private final float radius;

    public RoundedRectangle(float height, float width, float radius) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }

    /**
     * Draws at full size at once, whereas the library's shape grows in over an animation.
     */
    @Override
    public void draw(Canvas canvas, float x, float y, Paint paint) {
        canvas.drawRoundRect(x - width / 2f, y - height / 2f, x + width / 2f, y + height / 2f,
                radius, radius, paint);
    }
}
