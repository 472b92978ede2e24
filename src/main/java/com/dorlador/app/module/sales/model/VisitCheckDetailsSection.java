/*
 * Row type for a sectioned visit-check list: headers carry a title and an optional user model, and
 * items wrap a store model.
 */
package com.dorlador.app.module.sales.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class VisitCheckDetailsSection extends SectionEntity<VisitCheckDetailsStoreModel> {
    /**
     * Null unless passed to the three-argument constructor or set later; item rows never receive
     * it from a constructor.
     */
    VisitCheckDetailsUserModel userModel;

    public VisitCheckDetailsSection(boolean isHeader, String header, VisitCheckDetailsUserModel userModel) {
        super(isHeader, header);
        this.userModel = userModel;
    }

    public VisitCheckDetailsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public VisitCheckDetailsSection(VisitCheckDetailsStoreModel model) {
        super(model);

    }

    public VisitCheckDetailsUserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(VisitCheckDetailsUserModel model) {
        this.userModel = model;
    }
}
