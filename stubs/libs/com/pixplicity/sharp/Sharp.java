// Stand-in for Sharp (SVG for Android): turns the app's small SVG line charts into a drawable set on an ImageView.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads only what the app emits: the svg element's width and height, polygon points and line
 * x1/y1/x2/y2, each styled by a style attribute with fill, stroke (as rgb(r,g,b)), stroke-width
 * and stroke-dasharray. The drawable scales the picture to its bounds.
 */
public class Sharp {

    private static final Pattern ELEMENT = Pattern.compile("<(svg|polygon|line)\\s([^>]*)>");
    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");
    private static final Pattern RGB = Pattern.compile("rgb\\((\\d+),(\\d+),(\\d+)\\)");

    private final List<Path> paths = new ArrayList<>();
    /** Per path: its fill paint and its stroke paint, either null when not painted. */
    private final List<Paint[]> paints = new ArrayList<>();
    private float width = 1;
    private float height = 1;

    private Sharp(String svg) {
        Matcher element = ELEMENT.matcher(svg);
        while (element.find()) {
            Map<String, String> attributes = new HashMap<>();
            Matcher attribute = ATTRIBUTE.matcher(element.group(2));
            while (attribute.find()) {
                attributes.put(attribute.group(1), attribute.group(2));
            }
            Path path = new Path();
            switch (element.group(1)) {
                case "svg":
                    // Width and height must be bare numbers in this stub, since a unit suffix such
                    // as px or a missing attribute makes the parse throw, whereas Sharp strips a
                    // px suffix before reading the number.
                    width = Float.parseFloat(attributes.get("width"));
                    height = Float.parseFloat(attributes.get("height"));
                    continue;
                case "polygon":
                    String[] numbers = attributes.get("points").trim().split("[\\s,]+");
                    for (int i = 0; i + 1 < numbers.length; i += 2) {
                        float x = Float.parseFloat(numbers[i]), y = Float.parseFloat(numbers[i + 1]);
                        if (i == 0) path.moveTo(x, y);
                        else path.lineTo(x, y);
                    }
                    path.close();
                    break;
                default:
                    path.moveTo(Float.parseFloat(attributes.get("x1")), Float.parseFloat(attributes.get("y1")));
                    path.lineTo(Float.parseFloat(attributes.get("x2")), Float.parseFloat(attributes.get("y2")));
            }
            paths.add(path);
            paints.add(parseStyle(attributes.get("style"), element.group(1).equals("polygon")));
        }
    }

    /** Fill (SVG's default black for a polygon) and stroke paints from a style attribute. */
    private static Paint[] parseStyle(String style, boolean filled) {
        Integer fill = filled ? Color.BLACK : null, stroke = null;
        float strokeWidth = 1;
        float[] dashes = null;
        for (String declaration : style == null ? new String[0] : style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) continue;
            String name = declaration.substring(0, colon).trim(), value = declaration.substring(colon + 1).trim();
            if (name.equals("fill")) fill = color(value);
            else if (name.equals("stroke")) stroke = color(value);
            else if (name.equals("stroke-width")) strokeWidth = Float.parseFloat(value);
            else if (name.equals("stroke-dasharray")) {
                String[] parts = value.split("[\\s,]+");
                dashes = new float[parts.length];
                for (int i = 0; i < parts.length; i++) dashes[i] = Float.parseFloat(parts[i]);
            }
        }
        Paint fillPaint = null, strokePaint = null;
        if (fill != null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(fill);
        }
        if (stroke != null && strokeWidth > 0) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(stroke);
            strokePaint.setStrokeWidth(strokeWidth);
            if (dashes != null) strokePaint.setPathEffect(new DashPathEffect(dashes, 0));
        }
        return new Paint[]{fillPaint, strokePaint};
    }

    /** The colour of an rgb(r,g,b) value; null for any other value, which paints nothing. */
    private static Integer color(String value) {
        Matcher rgb = RGB.matcher(value);
        return value.startsWith("rgb(") && rgb.find()
                ? Color.rgb(Integer.parseInt(rgb.group(1)), Integer.parseInt(rgb.group(2)), Integer.parseInt(rgb.group(3)))
                : null;
    }

    public static Sharp loadString(String svg) {
        return new Sharp(svg);
    }

    /** Sets the picture on the view as its drawable. */
    public void into(ImageView view) {
        view.setImageDrawable(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                canvas.save();
                canvas.translate(getBounds().left, getBounds().top);
                canvas.scale(getBounds().width() / width, getBounds().height() / height);
                for (int i = 0; i < paths.size(); i++) {
                    for (Paint paint : paints.get(i)) {
                        if (paint != null) canvas.drawPath(paths.get(i), paint);
                    }
                }
                canvas.restore();
            }

            @Override
            public int getIntrinsicWidth() {
                return (int) width;
            }

            @Override
            public int getIntrinsicHeight() {
                return (int) height;
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
    }
}
