// Stand-in for the Audience Network SDK's banner ad view: no ad server here.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final Loading loading = new Loading();

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() { loading.load(this, placementId, () -> null); }
}
