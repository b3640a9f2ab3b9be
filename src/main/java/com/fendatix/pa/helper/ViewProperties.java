package com.fendatix.pa.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Property objects for animating view fields, for example with ObjectAnimator. This is a holder
 * only and has no instances.
 */
public class ViewProperties {

    private ViewProperties() {

    }

    /**
     * An implementation of {@link android.util.Property} to be used specifically with fields of type
     * <code>float</code>. This type-specific subclass enables performance benefit by allowing
     * calls to a {@link #setPrimitiveValue(Object, float)} function that takes the primitive
     * <code>float</code> type and avoids autoboxing and other overhead associated with the
     * <code>Float</code> class.
     *
     * @param <T> The class on which the Property is declared.
     */
    public static abstract class FloatProperty<T> extends Property<T, Float> {
        public FloatProperty(String name) {
            super(Float.class, name);
        }

        /**
         * A type-specific variant of {@link Property#set(Object, Object)} that is faster when dealing
         * with fields of type <code>float</code>.
         */
        public abstract void setPrimitiveValue(T object, float value);

        /**
         * Final so subclasses only implement the primitive setter. Auto-unboxing here throws
         * NullPointerException if a null Float is passed.
         */
        @Override
        final public void set(T object, Float value) {
            setPrimitiveValue(object, value);
        }
    }

    /**
     * An implementation of {@link android.util.Property} to be used specifically with fields of type
     * <code>int</code>. This type-specific subclass enables performance benefit by allowing
     * calls to a {@link #setPrimitiveValue(Object, int)} function that takes the
     * primitive <code>int</code> type and avoids autoboxing and other overhead associated with the
     * <code>Integer</code> class.
     *
     * @param <T> The class on which the Property is declared.
     */
    public static abstract class IntProperty<T> extends Property<T, Integer> {

        public IntProperty(String name) {
            super(Integer.class, name);
        }

        /**
         * A type-specific variant of {@link #set(Object, Object)} that is faster when dealing
         * with fields of type <code>int</code>.
         */
        public abstract void setPrimitiveValue(T object, int value);

        /**
         * Final for the same reason as FloatProperty.set. A null Integer fails on unboxing.
         */
        @Override
        final public void set(T object, Integer value) {
            setPrimitiveValue(object, value);
        }
    }

    public static final Property<FrameLayout, Integer> foregroundColorProperty =
            new IntProperty<FrameLayout>("foregroundColor") {
                @Override
                public Integer get(FrameLayout frameLayout) {
                    // Any foreground that is not a plain color reads as 0, so animations start
                    // from transparent.
                    if (frameLayout.getForeground() instanceof ColorDrawable) {
                        return ((ColorDrawable) frameLayout.getForeground()).getColor();
                    }
                    return 0;
                }

                @Override
                public void setPrimitiveValue(FrameLayout frameLayout, int value) {
                    // mutate() keeps the color change on this view's drawable instead of the
                    // constant state it may share with other views.
                    if (frameLayout.getForeground() instanceof ColorDrawable) {
                        ((ColorDrawable) frameLayout.getForeground().mutate()).setColor(value);
                    } else {
                        frameLayout.setForeground(new ColorDrawable(value));
                    }
                }
            };

    public static final Property<View, Integer> backgroundColorProperty =
            new IntProperty<View>("backgroundColor") {
                @Override
                public Integer get(View view) {
                    Drawable background = view.getBackground();
                    if (background instanceof ColorDrawable) {
                        return ((ColorDrawable) background).getColor();
                    }
                    return 0;
                }

                @Override
                public void setPrimitiveValue(View view, int value) {
                    // Replaces whatever background drawable was set with a color drawable.
                    view.setBackgroundColor(value);
                }
            };

    public static final Property<TextView, Float> textSizeProperty =
            new FloatProperty<TextView>("textSize") {
                @Override
                public Float get(TextView textView) {
                    // getTextSize() is in pixels, so the setter must also use pixels for get and
                    // set to round-trip. The default sp unit would scale the value again.
                    return textView.getTextSize();
                }

                @Override
                public void setPrimitiveValue(TextView textView, float value) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
                }
            };

    public static final Property<TextView, Integer> paddingStartProperty =
            new IntProperty<TextView>("paddingStart") {
                @Override
                public Integer get(TextView view) {
                    return ViewCompat.getPaddingStart(view);
                }

                @Override
                public void setPrimitiveValue(TextView view, int value) {
                    setPaddingStart(view, value);
                }
            };

    /**
     * Uses relative padding so start follows layout direction in RTL layouts. Top, end and bottom
     * are passed back unchanged.
     */
    public static void setPaddingStart(TextView view, int start) {
        ViewCompat.setPaddingRelative(
                view,
                start,
                view.getPaddingTop(),
                ViewCompat.getPaddingEnd(view),
                view.getPaddingBottom());
    }
}
