// Part of the ShapeView stand-in (com.github.getActivity:ShapeView, not on the registry): builds the
// GradientDrawable background that ShapeButton and ShapeLinearLayout draw from their shape_* attributes.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import com.lordetix.melritro.R;

public final class ShapeBackground {

    /** Sets the shape background when the layout gives any shape_* attribute; otherwise leaves the view alone. */
    public static void apply(View view, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        if (a.getIndexCount() > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(a.getDimension(R.styleable.ShapeView_shape_radius, 0f));
            drawable.setColor(a.getColor(R.styleable.ShapeView_shape_solidColor, Color.TRANSPARENT));
            drawable.setStroke(a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeWidth, 0),
                    a.getColor(R.styleable.ShapeView_shape_strokeColor, Color.TRANSPARENT));
            view.setBackground(drawable);
        }
        a.recycle();
    }
}
