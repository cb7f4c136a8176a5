/*
 * Shows one banner image in a slider page. newInstance stores the image and link strings in the
 * fragment's arguments, so they survive the fragment being recreated. onCreateView copies them
 * into public fields before loading the image with Glide. The click listener receives this
 * fragment.
 */
package app.slider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

public class SliderFragment extends Fragment {

    public String bannerImage, bannerLink;

    /**
     * Arguments are used instead of constructor parameters because the system recreates fragments
     * with the no-argument constructor.
     */
    public static SliderFragment newInstance(String bannerImage, String bannerLinkImage) {
        Bundle args = new Bundle();
        args.putString("bannerImage", bannerImage);
        args.putString("bannerLink", bannerLinkImage);
        SliderFragment fragment = new SliderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_slider, container, false);

        ImageView ivImage = (ImageView) rootView.findViewById(R.id.ivGalleryImage);

        if (getArguments() != null) {
            this.bannerImage = getArguments().getString("bannerImage");
            this.bannerLink = getArguments().getString("bannerLink");
            // The image is loaded only when both the image and link strings are non-null and
            // non-empty; otherwise the view stays without an image, though the click listener is
            // still attached.
            if (this.bannerLink != null && !this.bannerLink.equals("") && this.bannerImage != null && !this.bannerImage.equals("")) {
                Glide.with(getActivity()).load(this.bannerImage).into(ivImage);
            }
        }


        ivImage.setOnClickListener(new SliderClickListener(this));

        return rootView;
    }

}
