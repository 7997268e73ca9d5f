package com.dravavio.qiwu.api;

/**
 * The skill API's horoscope client (QWSkillAPIManager.getHoroscopeApi, which hands out none). No
 * call of it is made in the tree, so it declares none.
 */
public class Horoscope {
}
