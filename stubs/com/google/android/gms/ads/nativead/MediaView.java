// Stand-in for the Google Mobile Ads SDK (AdMob) media view: shows the placeholder media image.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) { super(context); }

    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    public MediaContent getMediaContent() { return mediaContent; }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
        // Draws the image as the background and plays no video, unlike the SDK's media rendering.
        setBackground(mediaContent == null ? null : mediaContent.getMainImage());
    }

    /** Kept for the main image; the placeholder image is drawn as the background either way. */
    public void setImageScaleType(ImageView.ScaleType scaleType) { this.imageScaleType = scaleType; }
}
