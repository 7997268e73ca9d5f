package com.dravavio.qiwu.bean.skillbean;

/**
 * A bookable time of a restaurant offer (FoodSkuEntity's data). The SDK keeps it as the service gives it and reads none of its fields.
 */
public class FoodBookTimesEntity {
}
