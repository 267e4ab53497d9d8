package com.brarenia.www.bittool.render;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Touch-driven link handler used instead of {@link android.text.method.LinkMovementMethod}.
 *
 * <p>It resolves and fires the link without writing to the Spannable during the tap.
 * A press fires the link only when it releases on the same link within a 24 dp slop of the press point;
 * a drag out, or a press on plain (non-link) text, does nothing but leave the text view free to scroll.</p>
 */
public final class BTLinkMovement extends ArrowKeyMovementMethod {

    /**
     * One lazily created instance serves every TextView that uses it, so pressed, downX and downY
     * are shared. They are reset on each ACTION_DOWN.
     */
    private static BTLinkMovement instance;

    /** The link span armed on ACTION_DOWN (null when the press began on plain text). */
    private ClickableSpan pressed;
    private float downX;
    private float downY;

    public static BTLinkMovement getInstance() {
        if (instance == null) {
            instance = new BTLinkMovement();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = spanAt(widget, buffer, event);
            downX = event.getX();
            downY = event.getY();
            // Consume the press when it starts on a link.
            if (pressed != null) {
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP && pressed != null) {
            // The arm is cleared before onClick runs, so a throwing or re-entrant click cannot
            // leave a stale span armed.
            ClickableSpan armed = pressed;
            pressed = null;
            // At density 3 the slop is 72 px. Each axis must stay strictly under it.
            float slop = 24f * widget.getResources().getDisplayMetrics().density;
            if (spanAt(widget, buffer, event) == armed
                    && Math.abs(event.getX() - downX) < slop
                    && Math.abs(event.getY() - downY) < slop) {
                armed.onClick(widget);
            }
            // The UP is consumed even when the link does not fire, so the base class never sees a
            // release from a press it did not get.
            return true;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pressed = null;
        } else if (action == MotionEvent.ACTION_MOVE && pressed != null) {
            // Keep consuming while dragging a link so the base class never starts text selection.
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /** The ClickableSpan under the touch point, or null when the point is not over link text. */
    private static ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Converts view coordinates to layout coordinates by removing padding and adding scroll
        // offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Out-of-range y clamps to the first or last line, so only the horizontal check below
        // rejects taps past the text.
        int line = layout.getLineForVertical(y);
        // A tap left/right of the line's painted extent (beyond an 8 px tolerance) is not a link.
        if (x < layout.getLineLeft(line) - 8 || x > layout.getLineRight(line) + 8) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // Where spans overlap, only the first returned span is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
