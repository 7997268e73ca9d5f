package com.dravavio.qiwu.bean.skillbean;

import java.io.Serializable;

/**
 * One screening in a cinema hall's plans (MovieHallEntity serialises it with the hall).
 */
public class MovieTimeBean implements Serializable {
}
