package com.dravavio.qiwu.bean.skillbean;

/**
 * One top-up amount of a phone recharge answer (RechargeInfoEntity's feeList). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class RechargeFeeEntity {
}
