/*
 * Pairs one BanData with one AdditionalInfo as a BaseModel, through public fields with matching
 * getters and setters; nothing here checks or defaults either reference.
 */
package com.fendelio.s.eltelio.bans.repository.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public final class BanAdditionalInfo extends BaseModel {

    public BanData ban;

    public AdditionalInfo additionalInfo;

    public final BanData getBan() {
        return ban;
    }

    public final void setBan(BanData ban) {
        this.ban = ban;
    }

    public final AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public final void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

}
