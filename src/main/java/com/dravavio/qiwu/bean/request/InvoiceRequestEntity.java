package com.dravavio.qiwu.bean.request;

import java.util.List;

/**
 * An invoice to open (Invoice.createInvoice): its header and kind, the orders it covers and where
 * to send it.
 */
public class InvoiceRequestEntity {

    private Object invoiceMsg;
    private int type;
    private int supplierType;
    private String orderType;
    private List<String> orderIds;
    private String receiverName;
    private String receiverPhone;
    private String receiverProvince;
    private String receiverCity;
    private String receiverDistrict;
    private String receiverStreet;

    public Object getInvoiceMsg() {
        return invoiceMsg;
    }

    public int getType() {
        return type;
    }

    public int getSupplierType() {
        return supplierType;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<String> getOrderIds() {
        return orderIds;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverDistrict() {
        return receiverDistrict;
    }

    public String getReceiverStreet() {
        return receiverStreet;
    }

}
