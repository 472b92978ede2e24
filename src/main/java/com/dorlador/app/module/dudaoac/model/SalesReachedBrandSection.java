/*
 * A list entry for a sectioned adapter: either a header row carrying a title, or a row wrapping
 * one SalesReachedBrandItemModel.
 */
package com.dorlador.app.module.dudaoac.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 销售达成: 分组标题或品类/单品
 */
public class SalesReachedBrandSection extends SectionEntity<SalesReachedBrandItemModel> {

    public SalesReachedBrandSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SalesReachedBrandSection(SalesReachedBrandItemModel model) {
        super(model);
    }
}
