package com.dravavio.qiwu.bean.request;

import java.util.List;

/**
 * An invoice to open (Invoice.createInvoice): its header and kind, the orders it covers and where
 * to send it.
 */
public class InvoiceRequestEntity {

    private InvoiceMsg invoiceMsg;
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

    public InvoiceMsg getInvoiceMsg() {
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

    public void setInvoiceMsg(InvoiceMsg invoiceMsg) {
        this.invoiceMsg = invoiceMsg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSupplierType(int supplierType) {
        this.supplierType = supplierType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderIds(List<String> orderIds) {
        this.orderIds = orderIds;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverDistrict(String receiverDistrict) {
        this.receiverDistrict = receiverDistrict;
    }

    public void setReceiverStreet(String receiverStreet) {
        this.receiverStreet = receiverStreet;
    }

    /** The invoice's header and where it is sent: the name on it, a phone and an e-mail address. */
    public static class InvoiceMsg {
        private String invoiceName;
        private String phone;
        private String email;

        public void setInvoiceName(String invoiceName) {
            this.invoiceName = invoiceName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
