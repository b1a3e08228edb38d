/*
 * Draws a small mixer where each track's volume is a slider moving along a fixed arm from a center
 * point: two arms in playMode 2 (left and right), three in playMode 3 (about -90°, 30° and 150°,
 * so 120° apart). playMode starts at -1, which draws nothing, so nothing shows until setPlayMode
 * runs. ACTION_DOWN picks the slider under the finger, ACTION_MOVE puts it on its arm at the
 * finger's distance from the center and reports a 0 to 100 volume, and ACTION_UP may report a tap
 * and clears the pick. setVolume runs the same mapping backwards. The view draws only the lines
 * between sliders and passes slider centers to PlayerViewListener on every draw.
 */
package net.solratra.cb123.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.solratra.cb123.application.App;
import net.solratra.cb123.utils.CmLog;
import net.solratra.cb123.utils.DeviceUtils;

public class CustomPlayerView extends View {

    // 滑块圆心
    private float sX1;
    private float sY1;
    private float sX2;
    private float sY2;
    private float sX3;
    private float sY3;
    // 边界圆心位置
    private float x;
    private float y;

    private Paint circlePaint;
    private Paint sPaint;
    /**
     * Replaced by a new LinearGradient for each connecting line in playMode 3 and cleared before
     * each solid line in playMode 2.
     */
    private Shader lineShader;

    private float colorRingWidth = 1;
    private String colorRing = "#e1e1ea";

    /**
     * Per-track line colors: grey until setTrackActivateColor marks a track, grey again after
     * resetTrackColor; in playMode 3 each line blends the colors of the two sliders it joins.
     */
    private String activateColor1 = "#8F8E93";
    private String activateColor2 = "#8F8E93";
    private String activateColor3 = "#8F8E93";

    // 边界圆半径
    private float bR;
    // 滑块圆半径
    private float sR;
    /**
     * Set to the moved slider's number on each ACTION_MOVE and passed as the trackId to
     * setTrackVolume.
     */
    private int trackVolumeIndex = 1;// 1 , 2 , 3
    /**
     * Only 2 and 3 have a layout; any other value draws nothing and makes drags change nothing.
     */
    private int playMode = -1;// 2 , 3
    /**
     * Arm length in dp, turned into bR in init; it also sets how far the center sits below the
     * top.
     */
    private int rdp = 80;
    private Context mContext;
    private PlayerViewListener playerViewListener;
    /**
     * At most one flag is true at a time; ACTION_DOWN sets one and closeSliding clears all three.
     */
    private boolean selectedCircle01 = false;
    private boolean selectedCircle02 = false;
    private boolean selectedCircle03 = false;

    /**
     * Each constructor ends in init, so the geometry comes from the screen width at construction,
     * not from the view's measured size or layout attributes.
     */
    public CustomPlayerView(Context context) {
        super(context);
        init(context);
    }

    public CustomPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Slider radius: a press within sR of a slider center picks it, and connecting lines stop
        // sR short of each center.
        sR = DeviceUtils.dip2px(mContext, 15);
        bR = DeviceUtils.dip2px(mContext, rdp);
        // The center is half the screen width, so the layout is centered only when the view spans
        // the full screen width.
        x = DeviceUtils.getScreenWidth(mContext)/2;
        // The center sits bR plus 20dp below the top, so the top slider in playMode 3, at y - bR,
        // stays 20dp below the top edge; with 80dp arms the center is 100dp down.
        y = DeviceUtils.dip2px(mContext, rdp) + DeviceUtils.dip2px(mContext, 20);

        /**
         * 外圆画笔
         */
        circlePaint = new Paint();
        circlePaint.reset();
        circlePaint.setAntiAlias(true);
        /**
         * 滑块画笔
         */
        sPaint = new Paint();
        sPaint.reset();
        sPaint.setAntiAlias(true);
        sPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Changes one track's color and redraws; other tracks keep theirs, so several can be lit at
     * once until resetTrackColor. An index outside 1 to 3 only redraws.
     */
    public void setTrackActivateColor(int trackIndex) {
        if (trackIndex == 1) {
            activateColor1 = "#A6E1E3";
        } else if (trackIndex == 2) {
            activateColor2 = "#7C94F9";
        } else if (trackIndex == 3) {
            activateColor3 = "#D68DEE";
        }
        invalidate();
    }

    /**
     * Does not redraw by itself; setPlayMode calls invalidate right after it, and other callers
     * must do so themselves.
     */
    public void resetTrackColor() {
        activateColor1 = "#8F8E93";
        activateColor2 = "#8F8E93";
        activateColor3 = "#8F8E93";
    }

    /**
     * Where the last press landed; ACTION_UP compares the release point with it to tell a tap from
     * a drag.
     */
    float startX;
    float startY;

    /**
     * Returns true for every event, so after a press the view keeps receiving the MOVE and UP
     * events of that gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 手指点击位置
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX(); // 二.当手指按下的时候
                startY = event.getY();
                // Selects at most one slider. A press that misses every slider selects none, as
                // every release clears the flags.
                if (isInternal(event.getX(), event.getY(), sX1, sY1, sR)) {
                    selectedCircle01 = true;
                    selectedCircle02 = false;
                    selectedCircle03 = false;

                } else if (isInternal(event.getX(), event.getY(), sX2, sY2, sR)) {
                    selectedCircle02 = true;
                    selectedCircle01 = false;
                    selectedCircle03 = false;

                } else if (isInternal(event.getX(), event.getY(), sX3, sY3, sR)) {
                    selectedCircle03 = true;
                    selectedCircle01 = false;
                    selectedCircle02 = false;

                }
                break;
            // Only a finger inside the ring between 2*sR and bR from the center moves anything;
            // with sR 15dp and bR 80dp, a finger 20dp or 90dp from the center is ignored and one
            // 50dp out is used.
            case MotionEvent.ACTION_MOVE:
                // 处于bR尺寸后，sR范围内不执行
                if (isInternal(event.getX(), event.getY(), x, y, bR)) {
                    // 不在滑动的圆内
                    if (isInternal(event.getX(), event.getY(), x, y, (sR*2))) {
                        return true;
                    }
                } else {
                    return true;
                }
                // Only the finger's distance from the center counts, not its direction, so
                // dragging anywhere in the ring moves the picked slider along its own arm.
                float distance = (float) Math.sqrt(Math.pow(event.getX() - x, 2) + Math.pow(event.getY() - y, 2));
                float dValue = Math.abs(bR - sR * 2);
                // Maps the ring onto 0..1: distance 2*sR gives 0, and bR would give 1. With sR
                // 30px and bR 160px, dValue is 100, and a finger 110px out gives 0.5, reported as
                // 50.
                float valume = Math.abs((distance - sR * 2)) / dValue;

                // With no slider picked, both calculateXY methods change nothing, so a drag that
                // began off the sliders has no effect.
                if (playMode == 3) {
                    calculateXY3(distance, valume);
                } else if (playMode == 2) {
                    calculateXY2(distance, valume);
                }

                break;
            case MotionEvent.ACTION_UP:
                // Click handling happens only when the app's current model is 3; the selection is
                // cleared on every release.
                if(App.getInstance().getCurrentModel() == 3){
                    // With a press at (100,100) and a release at (104,97), the spans are 4 and 3,
                    // both within 5px, so the release counts as a tap on the picked slider.
                    float spanX = Math.abs(event.getX() - startX);
                    float spanY = Math.abs(event.getY() - startY);
                    // 移动距离很小时视为点击
                    if(spanX <= 5 && spanY <= 5){
                        if (playerViewListener != null){
                            if(selectedCircle01){
                                playerViewListener.trackOnClick(1);
                            }else if(selectedCircle02){
                                playerViewListener.trackOnClick(2);
                            }else if(selectedCircle03){
                                playerViewListener.trackOnClick(3);
                            }
                        }
                    }
                }
                closeSliding();
                break;
        }
        return true;
    }

    private void closeSliding(){
        selectedCircle01 = false;
        selectedCircle02 = false;
        selectedCircle03 = false;
    }

    /**
     * resetTrackLocation reads playMode, so the mode is stored first; switching mode puts every
     * slider at its arm's outer end, the spot setVolume gives for volume 1, and greys all tracks.
     */
    public void setPlayMode(int _playMode) {
        playMode = _playMode;
        resetTrackLocation();
        resetTrackColor();
        invalidate();
    }

    /**
     * Inverse of the drag mapping: distance = (bR - 2*sR) * volume + 2*sR, so volume 0 puts a
     * slider 2*sR from the center and 1 puts it at bR; with sR 30px and bR 160px, 0.5 gives 110px.
     * In playMode 2 volume3 is ignored, and with no layout mode it only redraws. Volumes are not
     * clamped, so values outside 0..1 place sliders off the ring.
     */
    public void setVolume(float volume1, float volume2, float volume3) {
        float distance01 = ((bR - sR * 2) * volume1 + sR * 2);
        float distance2 = ((bR - sR * 2) * volume2 + sR * 2);
        float distance3 = ((bR - sR * 2) * volume3 + sR * 2);
        if (playMode == 3) {
            sX1 = (float) (x + distance01 * Math.cos(-1.57));
            sY1 = (float) (y + distance01 * Math.sin(-1.57));
            sX2 = (float) (x + distance2 * Math.cos(0.5233333333333333));
            sY2 = (float) (y + distance2 * Math.sin(0.5233333333333333));
            sX3 = (int) (x + distance3 * Math.cos(-3.663333333333333));
            sY3 = (int) (y + distance3 * Math.sin(-3.663333333333333));
        } else if (playMode == 2) {
            sX1 = (int)(x + distance01 * Math.cos(3.14));
            sY1 = (int)(y + distance01 * Math.sin(3.14));
            sX2 = (int)(x + distance2 * Math.cos(0));
            sY2 = (int)(y + distance2 * Math.sin(0));
        }
        invalidate();
    }

    /**
     * Places sliders at full arm length and reports their centers; playMode 2 reports (-1,-1) for
     * the absent third slider. It does not redraw, and with no layout mode it does nothing.
     */
    public void resetTrackLocation() {
        if (playMode == 3) {
            // Straight up from the center; the other arms use the same angles as setVolume and
            // calculateXY3.
            sX1 = x;
            sY1 = y - bR;
            sX2 = (int) (x + bR * Math.cos(0.5233333333333333));
            sY2 = (int) (y + bR * Math.sin(0.5233333333333333));
            sX3 = (int) (x + bR * Math.cos(-3.663333333333333));
            sY3 = (int) (y + bR * Math.sin(-3.663333333333333));
            if (null != playerViewListener) {
                playerViewListener.setTrack1XY(sX1, sY1);
                playerViewListener.setTrack2XY(sX2, sY2);
                playerViewListener.setTrack3XY(sX3, sY3);
            }
        } else if (playMode == 2) {
            sX1 = (int) (x + bR * Math.cos(3.14));
            sY1 = (int) (y + bR * Math.sin(3.14));
            sX2 = (int) (x + bR * Math.cos(0));
            sY2 = (int) (y + bR * Math.sin(0));
            if (null != playerViewListener) {
                playerViewListener.setTrack1XY(sX1, sY1);
                playerViewListener.setTrack2XY(sX2, sY2);
                playerViewListener.setTrack3XY(-1,-1);
            }
        }
    }

    /**
     * Reports the slider centers to the listener on each draw before drawing lines, so the
     * listener follows every drag and every setVolume call.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(null == circlePaint)
        {
            return ;
        }

        if (playMode == -1) {
            return;
        }

        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setShader(null);

        circlePaint.setStrokeWidth(colorRingWidth);
        circlePaint.setColor(Color.parseColor(colorRing));
        circlePaint.setStrokeWidth(5);

        // 滑块描边
        if (playMode == 3) {
            if (null != playerViewListener) {
                playerViewListener.setTrack1XY(sX1, sY1);
                playerViewListener.setTrack2XY(sX2, sY2);
                playerViewListener.setTrack3XY(sX3, sY3);
            }
        } else if (playMode == 2) {
            if (null != playerViewListener) {
                playerViewListener.setTrack1XY(sX1, sY1);
                playerViewListener.setTrack2XY(sX2, sY2);
                playerViewListener.setTrack3XY(-1, -1);
            }
        }

        circlePaint.setStyle(Paint.Style.STROKE);
        // 滑块连线
        if (playMode == 3) {
            // Each pair of sliders is joined by a line trimmed by sR at both ends: start = P1 + sR
            // times the unit vector toward P2, end = P2 + sR times the unit vector toward P1. Two
            // sliders 100px apart with sR 30px leave a 40px line.
            float distance1 = (float) Math.sqrt(Math.pow(sX2 - sX1, 2) + Math.pow(sY2 - sY1, 2));
            float startX = sX1 + sR * (sX2 - sX1) / distance1;
            float startY = sY1 + sR * (sY2 - sY1) / distance1;
            float stopX = (sX1 - sX2) / distance1;
            float stopY = (sY1 - sY2) / distance1;
            float endX = sX2 + sR * stopX;
            float endY = sY2 + sR * stopY;
            // The gradient runs from the first slider's color at the line's start to the second's
            // at its end; CLAMP holds the end colors beyond those points.
            lineShader = new LinearGradient(startX, startY, endX,
                    endY, new int[]{Color.parseColor(activateColor1),
                    Color.parseColor(activateColor2)}, null, Shader.TileMode.CLAMP);
            circlePaint.setShader(lineShader);
            canvas.drawLine(startX, startY, endX,
                    endY, circlePaint);

            float distance2 = (float) Math.sqrt(Math.pow(sX3 - sX1, 2) + Math.pow(sY3 - sY1, 2));
            CmLog.e("距离2=",""+distance2);

            float startX1 = sX1 + sR * (sX3 - sX1) / distance2;
            float startY1 = sY1 + sR * (sY3 - sY1) / distance2;
            float endX1 = sX3 + sR * (sX1 - sX3) / distance2;
            float endY1 = sY3 + sR * (sY1 - sY3) / distance2;
            lineShader = new LinearGradient(startX1, startY1, endX1,
                    endY1, new int[]{Color.parseColor(activateColor1),
                    Color.parseColor(activateColor3)}, null, Shader.TileMode.CLAMP);
            circlePaint.setShader(lineShader);
            canvas.drawLine(startX1, startY1, endX1,
                    endY1, circlePaint);

            float distance3 = (float) Math.sqrt(Math.pow(sX3 - sX2, 2) + Math.pow(sY3 - sY2, 2));
            float startX2 = sX2 + sR * (sX3 - sX2) / distance3;
            float startY2 = sY2 + sR * (sY3 - sY2) / distance3;
            float endX2 = sX3 + sR * (sX2 - sX3) / distance3;
            float endY2 = sY3 + sR * (sY2 - sY3) / distance3;
            lineShader = new LinearGradient(startX2, startY2, endX2,
                    endY2, new int[]{Color.parseColor(activateColor2),
                    Color.parseColor(activateColor3)}, null, Shader.TileMode.CLAMP);
            circlePaint.setShader(lineShader);
            canvas.drawLine(startX2, startY2, endX2,
                    endY2, circlePaint);
        } else if (playMode == 2) {
            // x轴负半轴那条
            float distance1 = (float) Math.sqrt(Math.pow(x - sX1, 2) + Math.pow(y - sY1, 2));
            float startX = sX1 + sR * (x - sX1) / distance1;
            float startY = sY1 + sR * (y - sY1) / distance1;
            float stopX = (sX1 - x) / distance1;
            float stopY = (sY1 - y) / distance1;
            float endX = x + sR * stopX;
            float endY = y + sR * stopY;

            // A shader overrides the paint color, so it is cleared before each solid line.
            circlePaint.setShader(null);
            circlePaint.setColor(Color.parseColor(activateColor1));
            canvas.drawLine(startX, startY, endX, endY, circlePaint);

            // x轴正半轴那条
            float distance2 = (float) Math.sqrt(Math.pow(x - sX2, 2) + Math.pow(y - sY2, 2));
            float startX1 = sX2 + sR * (x - sX2) / distance2;
            float startY1 = sY2 + sR * (y - sY2) / distance2;
            float stopX1 = (sX2 - x) / distance2;
            float stopY1 = (sY2 - y) / distance2;
            float endX1 = x + sR * stopX1;
            float endY1 = y + sR * stopY1;

            circlePaint.setShader(null);
            circlePaint.setColor(Color.parseColor(activateColor2));
            canvas.drawLine(startX1, startY1, endX1, endY1, circlePaint);
        }

    }

    /**
     * Compares squared distances to avoid a square root; the test is strict, so a point exactly on
     * the circle counts as outside. It serves both the slider hit tests (radius sR) and the ring
     * bounds in ACTION_MOVE.
     */
    private boolean isInternal(float mx, float my, float mix1, float miy1, float minWidth) {
        //圆内
        return Math.pow(mx - mix1, 2) + Math.pow(my - miy1, 2) <
                Math.pow(minWidth, 2);
    }

    /**
     * Moves the picked slider to the given distance on its horizontal arm, slider 1 to the left
     * and slider 2 to the right, and reports 100 * valume truncated to int, so 0.999 becomes 99.
     * Slider 3 is ignored here.
     */
    private void calculateXY2(float distance, float valume) {
        if (selectedCircle01) {
            sX1 = (float) (x + distance * Math.cos(3.14));
            sY1 = (float) (y + distance * Math.sin(3.14));
            trackVolumeIndex = 1;
            if(null != playerViewListener){
                playerViewListener.setTrackVolume((int)(100*valume),trackVolumeIndex);
            }
            invalidate();
        } else if (selectedCircle02) {
            sX2 = (float) (x + distance * Math.cos(0));
            sY2 = (float) (y + distance * Math.sin(0));
            trackVolumeIndex = 2;
            if(null != playerViewListener){
                playerViewListener.setTrackVolume((int)(100*valume),trackVolumeIndex);
            }
            invalidate();
        }
    }

    /**
     * Works like calculateXY2 for three arms at the angles setVolume uses; only the picked slider
     * moves and is reported.
     */
    private void calculateXY3(float distance, float valume) {
        if (selectedCircle01) {
            sX1 = (float) (x + distance * Math.cos(-1.57));
            sY1 = (float) (y + distance * Math.sin(-1.57));
            trackVolumeIndex = 1;
            if(null != playerViewListener){
                playerViewListener.setTrackVolume((int)(100*valume),trackVolumeIndex);
            }
            invalidate();
        } else if (selectedCircle02) {
            sX2 = (float) (x + distance * Math.cos(0.5233333333333333));
            sY2 = (float) (y + distance * Math.sin(0.5233333333333333));
            trackVolumeIndex = 2;
            if(null != playerViewListener){
                playerViewListener.setTrackVolume((int)(100*valume),trackVolumeIndex);
            }
            invalidate();
        } else if (selectedCircle03) {
            sX3 = (float) (x + distance * Math.cos(-3.663333333333333));
            sY3 = (float) (y + distance * Math.sin(-3.663333333333333));
            trackVolumeIndex = 3;
            if(null != playerViewListener){
                playerViewListener.setTrackVolume((int)(100*valume),trackVolumeIndex);
            }
            invalidate();
        }
    }

    /**
     * May be null, since every call into it is guarded. Setting it before setPlayMode lets
     * resetTrackLocation report the first positions at once.
     */
    public void setPlayerViewListener(PlayerViewListener playerViewListener) {
        this.playerViewListener = playerViewListener;
    }

    /**
     * Receives volume as a whole percentage with trackId 1 to 3, slider centers in view pixels
     * with (-1,-1) for an absent third slider, and the 1-to-3 index of a tapped slider.
     */
    public interface PlayerViewListener {
        void setTrackVolume(int volume, int trackId);

        void setTrack1XY(float x, float y);

        void setTrack2XY(float x, float y);

        void setTrack3XY(float x, float y);

        void trackOnClick(int trackIndex);
    }
}
