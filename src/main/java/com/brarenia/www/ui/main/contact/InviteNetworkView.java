/*
 * Draws a static network picture that scales to the view's size. Six fixed nodes sit on a unit
 * square, and dashed spokes join each node to a central "me" node, with a few extra dashed links
 * between nodes. onDraw maps each node's fractions to pixels, then paints in layers: lines first,
 * then the coin chips on the spokes, then node circles and labels, then the "me" halo and person
 * glyph, so each layer covers the one before it. Colours come from setColors, and each draw pass
 * recolours a small set of shared Paint objects.
 */
package com.brarenia.www.ui.main.contact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.brarenia.www.R;

/**
 * Decorative network illustration: named nodes with coin chips, dashed
 * spokes to a central "me" node and a few dashed links between friends.
 */
public class InviteNetworkView extends View {

    /**
     * The "me" node's position as fractions of the content area, mapped the same way as each
     * Node's x and y.
     */
    private static final float ME_X = 0.5f;
    private static final float ME_Y = 0.46f;

    /**
     * Each node's x and y are fractions from 0 to 1 of the content area, and a coinRes of 0 means
     * the node gets no coin chip.
     */
    private static final Node[] NODES = new Node[] {
            new Node("satoshi_n", 0.08f, 0.10f, R.drawable.ic_btc),
            new Node("sherry.eth", 0.80f, 0.00f, R.drawable.ic_eth),
            new Node("liu1990", 1.00f, 0.40f, R.drawable.ic_usdt),
            new Node("fly123", 0f, 0.72f, R.drawable.ic_trx),
            new Node("tom_w", 0.18f, 1.00f, R.drawable.ic_sol),
            new Node("bill88", 0.84f, 0.95f, 0)
    };

    // Friends that also know each other (by node index), drawn with the
    // same dashed lines as the spokes.
    private static final int[][] FRIEND_LINKS = new int[][] {
            {0, 1}, {2, 5}, {0, 3},
    };

    /**
     * Defaults used until setColors is called: ink for shapes, sub for text, bg for chip fills and
     * the person glyph.
     */
    private int mInk = 0xff000000;
    private int mSub = 0xff888888;
    private int mBg = 0xffffffff;

    /**
     * These paints are shared across every draw step, and each step sets its own colour, size or
     * typeface before drawing, so reordering steps can leak one step's settings into the next.
     */
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Indexed in parallel with NODES, and an entry stays null when its node has no coin or its
     * decode failed, so that spoke gets no chip.
     */
    private final Bitmap[] mCoinBitmaps = new Bitmap[NODES.length];
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();

    public InviteNetworkView(Context context) {
        this(context, null);
    }

    public InviteNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The software layer lets the shadow layer set on mFill for the "me" halo be drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1f));
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        // A 3dp dash followed by a 4dp gap, scaled to the screen density.
        mLinePaint.setPathEffect(new DashPathEffect(new float[] {dp(3f), dp(4f)}, 0f));
        mStroke.setStyle(Paint.Style.STROKE);
        mStroke.setStrokeWidth(dp(1f));
        mText.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < NODES.length; i++) {
            if (NODES[i].coinRes != 0) {
                try {
                    mCoinBitmaps[i] = BitmapFactory.decodeResource(getResources(), NODES[i].coinRes);
                } catch (Exception ignored) {
                    // the node is drawn without a coin chip
                }
            }
        }
    }

    /**
     * Takes effect on the next frame, because invalidate schedules a redraw that reads these
     * fields.
     */
    public void setColors(int ink, int sub, int bg) {
        mInk = ink;
        mSub = sub;
        mBg = bg;
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Nothing is drawn before layout has given the view a size.
        if (w <= 0 || h <= 0) {
            return;
        }

        float avatar = dp(40f);
        float box = avatar / 2f;
        float gap = dp(15f);
        float cr = dp(58f) / 2f;
        float coinR = dp(24f) / 2f;

        // The top and bottom margin leaves room for a node's radius plus its label line. For
        // example, mT = 20 + 15 + 2 = 37dp, so a node with y = 0 is centred 37dp from the top and
        // a node with y = 1 is centred 37dp from the bottom.
        float mT = box + gap + dp(2f);
        // The horizontal span leaves 12dp plus the node radius on each side. A node with x = 0
        // lands at 12 + 20 = 32dp, and a node with x = 1 lands at 32dp + (w − 64dp) = w − 32dp.
        float contentW = w - avatar - dp(24f);
        float contentH = h - mT * 2;

        float[] px = new float[NODES.length];
        float[] py = new float[NODES.length];
        for (int i = 0; i < NODES.length; i++) {
            px[i] = dp(12f) + box + NODES[i].x * contentW;
            py[i] = mT + NODES[i].y * contentH;
        }
        float mcx = dp(12f) + box + ME_X * contentW;
        float mcy = mT + ME_Y * contentH;

        // Dashed spokes to "me" + sparse friend-friend links.
        mLinePaint.setColor(ColorUtils.setAlphaComponent(mInk, 0x24));
        for (int i = 0; i < NODES.length; i++) {
            dashed(canvas, px[i], py[i], box, mcx, mcy, cr);
        }
        for (int[] link : FRIEND_LINKS) {
            dashed(canvas, px[link[0]], py[link[0]], box, px[link[1]], py[link[1]], box);
        }

        // Small coin chip on the middle of each "me" spoke.
        for (int i = 0; i < NODES.length; i++) {
            // Nodes without a decoded bitmap get no chip, so their spoke stays plain.
            if (mCoinBitmaps[i] == null) {
                continue;
            }
            // The chip is centred at the midpoint between the node and "me", so it sits on the
            // spoke drawn earlier.
            float cx = (px[i] + mcx) / 2f;
            float cy = (py[i] + mcy) / 2f;
            mFill.setColor(mBg);
            canvas.drawCircle(cx, cy, coinR, mFill);
            mStroke.setColor(ColorUtils.setAlphaComponent(mInk, 0x14));
            canvas.drawCircle(cx, cy, coinR - dp(0.5f), mStroke);
            float pad = dp(5f);
            // The bitmap is inset 5dp inside the 12dp chip radius.
            mRect.set(cx - coinR + pad, cy - coinR + pad, cx + coinR - pad, cy + coinR - pad);
            mBitmapPaint.setAlpha(217);
            canvas.drawBitmap(mCoinBitmaps[i], null, mRect, mBitmapPaint);
        }

        // Nodes + labels.
        for (int i = 0; i < NODES.length; i++) {
            // Very soft ink fill + hairline ring.
            mFill.setColor(ColorUtils.setAlphaComponent(mInk, 0x0A));
            canvas.drawCircle(px[i], py[i], box, mFill);
            mStroke.setColor(ColorUtils.setAlphaComponent(mInk, 0x1A));
            canvas.drawCircle(px[i], py[i], box - dp(0.5f), mStroke);
            mText.setColor(mSub);
            mText.setTextSize(sp(15f));
            mText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            // The node shows the first character of its name, upper-cased, so every name must be
            // non-empty.
            drawCentered(canvas, NODES[i].name.substring(0, 1).toUpperCase(), px[i], py[i]);

            mText.setColor(ColorUtils.setAlphaComponent(mSub, 0x99));
            mText.setTextSize(sp(11f));
            mText.setTypeface(Typeface.DEFAULT);
            // Nodes above the "me" row get their label above the circle, and the others get it
            // below. For a top node at py = 37dp, the label centre is 37 − 20 − 2 − 15 + 7.5 =
            // 7.5dp from the top, inside the margin.
            boolean top = NODES[i].y < ME_Y;
            float ly = top ? py[i] - box - dp(2f) - gap : py[i] + box + dp(2f);
            drawCentered(canvas, NODES[i].name, px[i], ly + gap / 2f);
        }

        // "me" halo + node.
        mFill.setColor(ColorUtils.setAlphaComponent(mInk, 0x6B));
        // The shadow is cleared right after the halo is drawn, because mFill is reused for node
        // fills and the person glyph.
        mFill.setShadowLayer(dp(6f), 0f, dp(2f), ColorUtils.setAlphaComponent(0xff000000, 0x0F));
        canvas.drawCircle(mcx, mcy, cr, mFill);
        mFill.clearShadowLayer();
        // With cr = 29dp, the glyph radius is 29 − 17 = 12dp.
        drawPerson(canvas, mcx, mcy, cr - dp(17f));
    }

    /** Dashed segment between two circle centers, clipped to the rims. */
    private void dashed(Canvas canvas, float ax, float ay, float ar, float bx, float by, float br) {
        float dx = bx - ax;
        float dy = by - ay;
        float len = (float) Math.hypot(dx, dy);
        float gap = dp(3f);
        // When the rims plus a 3dp gap at each end already cover the distance, nothing is drawn,
        // which avoids a reversed or zero-length segment. For example, a node (radius 20dp) linked
        // to "me" (radius 29dp) needs more than 55dp between centres.
        if (len <= ar + br + gap * 2) {
            return;
        }
        float ux = dx / len;
        float uy = dy / len;
        // Each end is moved inward along the unit vector by its circle's radius plus the gap, so
        // the dash stops short of both rims.
        canvas.drawLine(ax + ux * (ar + gap), ay + uy * (ar + gap),
                bx - ux * (br + gap), by - uy * (br + gap), mLinePaint);
    }

    private void drawCentered(Canvas canvas, String text, float cx, float cy) {
        Paint.FontMetrics fm = mText.getFontMetrics();
        // Ascent is negative, so this centres the glyph box vertically on cy. For example, with
        // ascent −12 and descent 4, the baseline is cy + 4.
        float baseline = cy - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, cx, baseline, mText);
    }

    /** Person glyph for the "me" node. */
    private void drawPerson(Canvas canvas, float cx, float cy, float r) {
        mFill.setColor(mBg);
        float headR = r * 0.42f;
        // The head's centre is raised by its own radius, so the head's bottom edge touches cy.
        canvas.drawCircle(cx, cy - headR, headR, mFill);
        mPath.reset();
        float bodyTop = cy + r * 0.18f;
        float bodyBot = cy + r;
        float half = r * 0.95f;
        // The oval is twice the body's height, so its horizontal midline falls on bodyBot, and the
        // upper half-arc starts and ends there.
        mRect.set(cx - half, bodyTop, cx + half, bodyTop + (bodyBot - bodyTop) * 2);
        // Starting at 180° and sweeping 180° runs from the left point over the top to the right
        // point. The following lines and close then seal a flat bottom along bodyBot.
        mPath.addArc(mRect, 180f, 180f);
        mPath.lineTo(cx + half, bodyBot);
        mPath.lineTo(cx - half, bodyBot);
        mPath.close();
        canvas.drawPath(mPath, mFill);
    }

    /**
     * Holds one node's label, its fractional position and an optional drawable id, where 0 means
     * no coin.
     */
    private static final class Node {
        final String name;
        final float x;
        final float y;
        final int coinRes;

        Node(String name, float x, float y, int coinRes) {
            this.name = name;
            this.x = x;
            this.y = y;
            this.coinRes = coinRes;
        }
    }
}
