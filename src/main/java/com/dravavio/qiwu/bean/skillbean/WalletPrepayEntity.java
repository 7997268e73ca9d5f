package com.dravavio.qiwu.bean.skillbean;

/**
 * The wallet's prepayment parameters of a pay request (RequestPayEntity's walletPayParam). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class WalletPrepayEntity {
}
