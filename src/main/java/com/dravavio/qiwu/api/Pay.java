package com.dravavio.qiwu.api;

/**
 * The skill API's payment client (QWSkillAPIManager.getPayApi). No call of it is made in the
 * build, so it declares none.
 */
public class Pay {
}
