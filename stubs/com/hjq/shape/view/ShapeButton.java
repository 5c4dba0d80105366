// Stand-in for ShapeView's ShapeButton (com.github.getActivity:ShapeView, not on the registry):
// an AppCompatButton whose background is drawn from the shape_* attributes (attrs_shape.xml).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;
import com.hjq.shape.builder.ShapeBackground;

public class ShapeButton extends AppCompatButton {

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeBackground.apply(this, context, attrs);
    }
}
