/*
 * Rebuilds VerticalSlidingPanel.SavedState objects from a Parcel and creates arrays of them, as
 * Android's Parcelable mechanism expects of a CREATOR.
 */
package app.view.listeners;

import android.os.Parcel;
import android.os.Parcelable;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.VerticalSlidingPanel;

/**
 * Parcelable creator for [VerticalSlidingPanel.SavedState].
 */
public final class PanelSavedStateCreator implements Parcelable.Creator<VerticalSlidingPanel.SavedState> {
    @Override
    public VerticalSlidingPanel.SavedState createFromParcel(Parcel in) {
        return new VerticalSlidingPanel.SavedState(in, null);
    }

    @Override
    public VerticalSlidingPanel.SavedState[] newArray(int size) {
        // The elements start as null; Android fills them when it unparcels an array.
        return new VerticalSlidingPanel.SavedState[size];
    }
}
