package com.dorlador.app.module.salesac.model;

/**
 * 进货: SKU 的进货数量 (以 JSON 提交为 ProcurementDetailStr)
 */
public class StockProcurementModel extends StockSalesListModel {
    public StockProcurementModel(String id, String skuId, String skuName, Boolean isOut, double account) {
        super(id, skuId, skuName, isOut, account);
    }
}
