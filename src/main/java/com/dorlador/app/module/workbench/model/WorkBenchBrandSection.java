/*
 * Wraps a WorkBenchMenuModel as an item row for a sectioned list built on the SectionEntity base,
 * or makes a header row that carries a title and a typeId.
 */
package com.dorlador.app.module.workbench.model;

import com.chad.library.adapter.base.entity.SectionEntity;

public class WorkBenchBrandSection extends SectionEntity<WorkBenchMenuModel>{
    private String typeId;

    public WorkBenchBrandSection(boolean isHeader,String header, String typeId) {
        super(isHeader,header);
        this.typeId = typeId;
    }

    /**
     * Item rows leave typeId null.
     */
    public WorkBenchBrandSection(WorkBenchMenuModel workBenchMenuModel) {
        super(workBenchMenuModel);
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
