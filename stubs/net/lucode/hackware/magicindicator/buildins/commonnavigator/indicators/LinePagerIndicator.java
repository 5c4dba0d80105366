// Stand-in for MagicIndicator's LinePagerIndicator (not on the registry): a rounded line at the bottom
// under the selected title, sliding and resizing towards the next title while the pager scrolls.
// The line spans the whole title (MODE_MATCH_EDGE) or only its text (MODE_WRAP_CONTENT).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * MagicIndicator also has MODE_EXACTLY, a line of fixed width. This stub has no such mode, and
     * any value other than MODE_WRAP_CONTENT spans the whole title.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float roundRadius;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** The line is drawn in the first colour. */
    public void setColors(Integer... colors) {
        // Later colours are ignored here. MagicIndicator keeps them all, and while scrolling it
        // blends the current title's colour into the next one's.
        paint.setColor(colors[0]);
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        PositionData current = positions.get(Math.min(position, last));
        PositionData next = positions.get(Math.min(position + 1, last));
        float currentLeft = mode == MODE_WRAP_CONTENT ? current.contentLeft : current.left;
        float currentRight = mode == MODE_WRAP_CONTENT ? current.contentRight : current.right;
        float nextLeft = mode == MODE_WRAP_CONTENT ? next.contentLeft : next.left;
        float nextRight = mode == MODE_WRAP_CONTENT ? next.contentRight : next.right;
        line.left = currentLeft + (nextLeft - currentLeft) * positionOffset;
        line.right = currentRight + (nextRight - currentRight) * positionOffset;
        line.top = getHeight() - lineHeight;
        line.bottom = getHeight();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
