/*
 * Builds an index strip: a RelativeLayout holding a narrow SideBarView pinned to the right edge,
 * plus a large tip TextView that shows the entry under the finger. The inner view draws each
 * string in letters on its own row. On touch it maps the finger's y to a row index, highlights
 * that row, shows the tip and reports the index and text to the OnItemChange listener. Styling
 * comes from XML attributes in the constructor and from setters that update the shared Paint,
 * layout params or tip, then redraw. m_lineheight is written by onDraw and read by touch handling
 * to place the tip beside the row.
 */
package app.sidebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.controls.DimensionUtil;
import app.ui.controls.IconTextView;

import app.attendance.R;

public class AlphabetSideBar extends RelativeLayout {
    public interface OnItemChange {
        public void onItem(int pos, String str);
    }

    /**
     * The strip's id, used as the anchor of the tip's LEFT_OF rule.
     */
    protected static final int SIDEBAR_ID = R.id.rg_n19766;
    protected static final int TIP_TEXT_ID= R.id.rg_n19767;
    private SideBarView m_view;
    private TextView m_textview;
    /**
     * Row height, set on each draw; it stays 0 until the first draw, so the tip's offset is 0
     * before then.
     */
    private int m_lineheight;
    /// 切换time
    private int m_animDuration = 300;
    private int m_text_color = 0xff000000;
    /**
     * When false, releasing clears the selection, and setFollowList(false) clears it at once.
     */
    private boolean m_isfollowlist = true;
    private float m_text_size = (float) DimensionUtil.spToPx(12.0);
    private int m_text_select_color = 0xff63b0ab;
    /// The chosen letter's size; 0 draws it at m_text_size.
    private float m_text_select_size = 0;
    private boolean m_show_tip = true;
    /**
     * Applied as both left and right padding of the strip and counted twice in its width.
     */
    private float m_padding_left = (float) DimensionUtil.dpToPx(7.0);
    /**
     * 0 puts the tip left of the strip, following the finger; SideBarConstants.POS_CENTER centres
     * it in the layout; any other value adds no position rule.
     */
    private int m_textview_pos = 0;
    /**
     * Read back by getters and applied only by the tip setters; initView gives the tip a fixed 48
     * and black.
     */
    private float m_textview_size = 48;
    private int m_textview_color = 0xff000000;
    /**
     * Background colour painted on the strip while the finger moves over it.
     */
    private int m_bar_select_color = -1118482;
    private int m_bar_color = 0;
    /**
     * Shared by the width measurement and onDraw; onDraw changes its colour and size row by row.
     */
    private Paint m_paint = new Paint();
    private OnItemChange mChange;

    /**
     * Default entries. setTexts replaces the whole array, and the rows, hit testing and tip all
     * follow its length.
     */
    private String letters[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#",};

    public AlphabetSideBar(Context context) {
        this(context, null);
    }

    public AlphabetSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphabetSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Each attribute falls back to the field's initial value when absent. All of them are read
        // before initView, which builds the paint and strip width from them.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HSSideView);
        if (array != null) {
            m_animDuration = array.getInt(R.styleable.HSSideView_sideAnimDuration, m_animDuration);
            m_text_color = array.getColor(R.styleable.HSSideView_sideTextColor, m_text_color);
            m_bar_select_color = array.getColor(R.styleable.HSSideView_sideBarSelectColor, m_bar_select_color);
            m_textview_pos = array.getInt(R.styleable.HSSideView_sideTipPosition, m_textview_pos);
            m_text_size = array.getDimension(R.styleable.HSSideView_sideTextSize, m_text_size);
            m_text_select_color = array.getColor(R.styleable.HSSideView_sideSelectTextColor, m_text_select_color);
            m_padding_left = array.getDimension(R.styleable.HSSideView_sidePaddingLeft, m_padding_left);
            m_isfollowlist = array.getBoolean(R.styleable.HSSideView_sideFollowList, m_isfollowlist);
            String text = array.getString(R.styleable.HSSideView_sideTexts);
            if (text != null && !text.equals("")) {
                setTexts(text);
            }
            array.recycle();
        }

        initView(context);
    }

    private void initView(Context context) {
        m_paint.setAntiAlias(true);
        m_paint.setTextSize(m_text_size);
        m_paint.setColor(m_text_color);
        m_paint.setTextAlign(Paint.Align.CENTER);
        m_paint.setFakeBoldText(true);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        m_view = new SideBarView(context);
        m_view.setId(SIDEBAR_ID);
        m_view.setPadding((int) m_padding_left, 0, (int) m_padding_left, 0);

        // The padding is truncated before doubling: with "W" measuring 20 px and padding 7.6, the
        // width is 20 + 7 * 2 = 34.
        int width = (int) m_paint.measureText("W") + (int) m_padding_left * 2;

        LayoutParams viewlayout = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        viewlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        addView(m_view, viewlayout);

        // 手动设置上去一个id
        m_textview = IconTextView.sNewInstance(context, null).GetTextView();
        m_textview.setId(TIP_TEXT_ID);
        // TextView.setTextSize(float) takes sp, so the tip is 48 sp.
        m_textview.setTextSize(48);
        m_textview.setTextColor(0xff000000);
        m_textview.setVisibility(View.GONE);
        m_textview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (m_textview_pos == SideBarConstants.POS_CENTER) {
            textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (m_textview_pos == 0) {
            // 平在view左邊
            textViewParams.addRule(RelativeLayout.LEFT_OF, m_view.getId());
            // The 180 px right padding keeps the tip's text clear of the strip it sits beside.
            m_textview.setPadding(0, 0, 180, 0);
        }
        addView(m_textview, textViewParams);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every child is inserted at index 0 whatever index is asked for, so each new child goes
        // to the bottom of the drawing order.
        super.addView(child, 0, params);
    }

    public int getChoose() {
        return m_view.getChoose();
    }

    public boolean getFollowList() {
        return m_isfollowlist;
    }

    public double getPadding() {
        return m_padding_left;
    }

    public int getSelectTextColor() {
        return m_text_select_color;
    }

    public int getSelectTipTextColor() {
        return m_text_select_color;
    }

    public int getTextColor() {
        return m_text_color;
    }

    public double getTextSize() {
        return m_text_size;
    }

    public int getTextViewPos() {
        return m_textview_pos;
    }

    public String[] getTexts() {
        return letters;
    }

    public int getTipTextColor() {
        return m_textview_color;
    }

    public double getTipTextSize() {
        return m_textview_size;
    }

    public void setChoose(int choose) {
        m_view.setChoose(choose);
    }

    public void setFollowList(boolean flist) {
        m_isfollowlist = flist;
        if (!m_isfollowlist) {
            // Turning following off also drops the current highlight.
            setChoose(-1);
        }
    }

    public void setOnItemChange(OnItemChange change) {
        mChange = change;
    }

    public void setPadding(double padding) {
        // Rebuilds the strip's layout params with the width formula from initView; setTextSize
        // calls it because the measured "W" depends on text size.
        m_padding_left = (float) padding;
        int width = (int) m_paint.measureText("W") + (int) m_padding_left * 2;
        LayoutParams viewlayout = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        viewlayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        m_view.setLayoutParams(viewlayout);
    }

    public void setSelectTextColor(int color) {
        m_text_select_color = color;
        m_view.invalidate();
    }

    public void setSelectTextSize(double size) {
        // A value of 0 or less leaves the chosen row at the normal text size.
        m_text_select_size = (float) size;
        m_view.invalidate();
    }

    public void setShowTip(boolean show) {
        m_show_tip = show;
    }

    public void setTextColor(int color) {
        m_text_color = color;
        m_view.invalidate();
    }

    public void setTextSize(double size) {
        m_text_size = (float) size;
        m_paint.setTextSize(m_text_size);
        m_view.invalidate();
        // Re-measures the strip width for the new size through setPadding.
        this.setPadding(m_padding_left);
    }

    public void setTextViewPos(int pos) {
        m_textview_pos = pos;
        LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centre mode resets the padding and vertical offset left by the beside-strip mode; values
        // other than 0 and POS_CENTER leave the tip with no position rule.
        if (m_textview_pos == SideBarConstants.POS_CENTER) {
            textViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            m_textview.setPadding(0, 0, 0, 0);
            m_textview.setTranslationY(0);
        } else if (m_textview_pos == 0) {
            textViewParams.addRule(RelativeLayout.LEFT_OF, m_view.getId());
            m_textview.setPadding(0, 0, 180, 0);
        }
        m_textview.setLayoutParams(textViewParams);
    }

    public void setTexts(String str) {
        // Spaces are stripped before splitting: "A, B ,C," gives {"A","B","C"}, because split
        // drops trailing empty strings. An empty string gives one empty entry.
        String[] arrays = str.replaceAll(" ", "").split(",");
        setTexts(arrays);
    }

    public void setTexts(String[] array) {
        // The array is kept as given, and nothing is redrawn until the next draw.
        letters = array;
    }

    public void setTipTextColor(int color) {
        m_textview_color = color;
        m_textview.setTextColor(m_textview_color);
    }

    public void setTipTextSize(double size) {
        m_textview_size = (float) size;
        // Size is in sp, as with the constructor's 48.
        m_textview.setTextSize(m_textview_size);
    }

    class SideBarView extends View {

        /**
         * -1 means no row is chosen.
         */
        private int m_choose = -1;
        /**
         * Running row bottom during onDraw, reset to 0 after each draw.
         */
        private int m_tmp_pos;

        public SideBarView(Context context) {
            super(context);
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            final int action = event.getAction();
            final float y = event.getY();


            // Maps y to a row using height minus five pixels per entry. With height 560 and 27
            // entries the divisor is 425, and y = 100 gives 100 / 425 * 27 = 6.35, so row 6.
            int pos = (int) (y / (getHeight() - letters.length * 5) * letters.length);

            switch (action) {
                // On release the tip fades out and is hidden when the fade ends, and the bar
                // background goes back to transparent. A cancelled gesture ends the same way.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(m_animDuration);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            m_textview.setVisibility(View.GONE);
                        }
                    });
                    m_textview.startAnimation(alphaAnimation);
                    this.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    invalidate();
                    if (!m_isfollowlist) {
                        m_choose = -1;
                    }
                    break;
                // A down event goes straight to default, so the bar colour appears only once the
                // finger moves.
                case MotionEvent.ACTION_MOVE:
                    this.setBackgroundDrawable(new ColorDrawable(m_bar_select_color));
                    // falls through to update the selection
                default:
                    // Out-of-range positions, such as a finger dragged past the ends, keep the
                    // last choice.
                    if (pos >= 0 && pos < letters.length) {
                        m_choose = pos;
                        invalidate();
                    }
                    // A fade-out still running from the last release is cancelled.
                    Animation runningAnimation = m_textview.getAnimation();
                    if (runningAnimation != null) {
                        runningAnimation.cancel();
                        m_textview.clearAnimation();
                    }
                    if (pos >= 0 && pos < letters.length) {
                        if (m_textview_pos == 0) {
                            // Lines the tip up with the row: with row height 15 and pos 6 it is
                            // moved down 90 - 7 = 83 px.
                            m_textview.setTranslationY(m_lineheight * pos - m_lineheight / 2);
                        }
                        // Alpha is reset because a cancelled fade may have left the tip part-way
                        // transparent.
                        m_textview.setAlpha(1);
                        m_textview.setVisibility(m_show_tip ? View.VISIBLE : View.GONE);
                        // m_choose equals pos here, as it was just set inside the same range
                        // check.
                        m_textview.setText(letters[m_choose]);
                    }
                    break;
            }
            // Fires on every in-range event, including up and cancel, so the final row is reported
            // again on release.
            if (mChange != null && pos >= 0 && pos < letters.length) {
                mChange.onItem(pos, letters[pos]);
            }
            // Consumes every event, so touches on the strip never reach views beneath it.
            return true;
        }

        public int getChoose() {
            return m_choose;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int height = getHeight();
            int width = getWidth();
            // Integer division first: height 560 with 27 entries gives 20 - 5 = 15 px per row.
            m_lineheight = height / letters.length - 5;
            for (int i = 0; i < letters.length; i++) {
                m_tmp_pos = m_tmp_pos + m_lineheight;
                // The rect's top and bottom are swapped, but its centre still falls mid-row; for
                // row 0 with height 15 that is y 7.
                Rect targetRect = new Rect(0, m_tmp_pos, width, m_tmp_pos - m_lineheight);
                // The shared paint's colour and size are reset for every row, so only the chosen
                // row gets the select colour and size.
                m_paint.setColor(m_text_color);
                m_paint.setTextSize(m_text_size);
                if (i == m_choose) {
                    m_paint.setColor(m_text_select_color);
                    if (m_text_select_size > 0) m_paint.setTextSize(m_text_select_size);
                }
                Paint.FontMetrics fontMetrics = m_paint.getFontMetrics();
                // Shifts the row centre by half the font height minus the descent, so each glyph
                // sits vertically centred in its row.
                float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + targetRect.centerY();
                canvas.drawText(letters[i], targetRect.centerX(), baseline, m_paint);
            }
            // Resets so the next draw starts at the top, and restores the base size that
            // setPadding measures "W" with.
            m_tmp_pos = 0;
            m_paint.setTextSize(m_text_size);
        }

        public void setChoose(int choose) {
            // Only redraws; it does not show the tip or call the listener, and -1 clears the
            // highlight.
            m_choose = choose;
            invalidate();
        }
    }
}
