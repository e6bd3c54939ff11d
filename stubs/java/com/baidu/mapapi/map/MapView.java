// Stand-in for the Baidu map SDK's MapView: no map tiles; it draws a plain map, one solid colour per
// map type with the centre and zoom as text and the user's location as a dot, and turns a tap into
// the LatLng under the finger. Scale: 360 / (256 * 2^zoom) degrees per pixel on both axes.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, map.getMapStatus().zoom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean satellite = map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE;
        canvas.drawColor(satellite ? 0xFF2E4D33 : 0xFFF2EBD9);
        MapStatus status = map.getMapStatus();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        MyLocationData data = map.locationData;
        if (map.locationEnabled && data != null) {
            MyLocationConfiguration config = map.locationConfig;
            float x = cx + (float) ((data.longitude - status.target.longitude) / degreesPerPixel());
            float y = cy - (float) ((data.latitude - status.target.latitude) / degreesPerPixel());
            float r = 8 * getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(config != null ? config.accuracyCircleFillColor : Color.BLUE);
            canvas.drawCircle(x, y, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(config != null ? config.accuracyCircleStrokeColor : Color.BLUE);
            canvas.drawCircle(x, y, r, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(satellite ? Color.WHITE : 0xFF333333);
        canvas.drawText(String.format(Locale.US, "%.5f, %.5f", status.target.latitude, status.target.longitude),
                cx, cy, paint);
        canvas.drawText(String.format(Locale.US, "缩放 %.1f", status.zoom), cx, cy + paint.getTextSize() * 1.5f, paint);
    }

    /** A touch that ends (finger up) at a point taps the LatLng there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
            LatLng centre = map.getMapStatus().target;
            double dpp = degreesPerPixel();
            map.clickListener.onMapClick(new LatLng(centre.latitude - (event.getY() - getHeight() / 2f) * dpp,
                    centre.longitude + (event.getX() - getWidth() / 2f) * dpp));
        }
        return true;
    }
}
