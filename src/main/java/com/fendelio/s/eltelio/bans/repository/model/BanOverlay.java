/*
 * Holds one public BanData and one public OverlayData reference, with plain getters and setters,
 * and inherits DBFlow BaseModel's save, update and delete methods.
 */
package com.fendelio.s.eltelio.bans.repository.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public final class BanOverlay extends BaseModel {

    public BanData ban;

    public OverlayData overlay;

    public final BanData getBan() {
        return this.ban;
    }

    public final void setBan(BanData ban) {
        this.ban = ban;
    }

    public final OverlayData getOverlay() {
        return this.overlay;
    }

    public final void setOverlay(OverlayData overlay) {
        this.overlay = overlay;
    }

}
