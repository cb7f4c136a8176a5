/*
 * Lays out two children. The content fills the height above the panel header, and the panel sits
 * at the bottom with either all of it or only its header showing. A tap on the header calls
 * setExpanded, which reads the old top, flips the flag, requests a layout at the new top and plays
 * a translate animation from the old place. The animation field doubles as a busy flag: taps are
 * ignored while it is non-null. The arrow, if set, turns with the state, and the flag is kept
 * across recreation through SavedState.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import app.view.listeners.PanelAnimationListener;
import app.view.listeners.PanelSavedStateCreator;

/**
 * Holds the main content (first child) and a panel (second child) that slides up over it from
 * the bottom. Collapsed, only the panel's first child (its header) shows; tapping the header
 * slides the panel open or shut, and the arrow follows. The state survives recreation.
 */
public class VerticalSlidingPanel extends ViewGroup implements View.OnClickListener {
    /**
     * getPanelTop, onLayout and the arrow all read this flag, so it must change before
     * requestLayout runs.
     */
    public boolean expanded = true;
    public TranslateAnimation slideAnimation;
    public ExpandIconView arrow;

    public VerticalSlidingPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Static setter for the animation field. Passing null makes the header answer taps again.
     */
    public static void setSlideAnimation(VerticalSlidingPanel panel, TranslateAnimation animation) {
        panel.slideAnimation = animation;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ((ViewGroup) getChildAt(1)).getChildAt(0).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps during a slide are ignored.
        if (this.slideAnimation == null) {
            setExpanded(!this.expanded);
        }
    }

    /** Slides the panel to its new place: laid out there at once and drawn moving from the old. */
    public void setExpanded(boolean expanded) {
        View panel = getChildAt(1);
        // Read before the flag changes, because getPanelTop depends on it.
        int from = getPanelTop();
        this.expanded = expanded;
        // Starts at the old top relative to the new one and ends at zero. With a 1000 px view, a
        // 600 px panel and an 80 px header, collapsing moves the top from 400 to 920, so the panel
        // is drawn from -520 px back to its new place.
        this.slideAnimation = new TranslateAnimation(0, 0, from - getPanelTop(), 0);
        this.slideAnimation.setDuration(300);
        this.slideAnimation.setAnimationListener(new PanelAnimationListener(this, panel));
        panel.startAnimation(this.slideAnimation);
        // The layout moves the panel at once; the animation only shifts how it is drawn.
        requestLayout();
        if (this.arrow != null) {
            this.arrow.setDown(expanded, true);
        }
    }

    public final int getPanelTop() {
        ViewGroup panel = (ViewGroup) getChildAt(1);
        // Expanded, the whole panel height shows; collapsed, only the header's measured height
        // counts.
        int shown = this.expanded ? panel.getMeasuredHeight() : panel.getChildAt(0).getMeasuredHeight();
        return getMeasuredHeight() - shown;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        ViewGroup panel = (ViewGroup) getChildAt(1);
        // The panel gets the full specs, so it may measure as tall as the whole view.
        measureChild(panel, widthMeasureSpec, heightMeasureSpec);
        // The content ends above the collapsed header, so the header never hides it.
        int contentHeight = height - panel.getChildAt(0).getMeasuredHeight();
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        View panel = getChildAt(1);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        int top = getPanelTop();
        panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.expanded = this.expanded;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState; any other Parcelable throws a
        // ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.expanded = savedState.expanded;
        // false turns the arrow without animating it, since the state is only being restored.
        if (this.arrow != null) {
            this.arrow.setDown(this.expanded, false);
        }
        requestLayout();
    }

    /** Whether the panel was open. */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new PanelSavedStateCreator();
        public boolean expanded;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            // The creator passes no loader, which super(in) also uses; super(in, loader) needs API 24.
            super(in);
            // Read after the superclass data, in the same order writeToParcel writes it.
            this.expanded = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.expanded ? 1 : 0);
        }
    }
}
