// Stand-in for ShapeView's ShapeLinearLayout (com.github.getActivity:ShapeView, not on the registry):
// a LinearLayout whose background is drawn from the shape_* attributes (attrs_shape.xml).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import com.hjq.shape.builder.ShapeBackground;

public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, context, attrs);
    }
}
