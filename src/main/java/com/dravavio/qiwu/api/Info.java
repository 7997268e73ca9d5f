package com.dravavio.qiwu.api;

/**
 * The skill API's information client (QWSkillAPIManager.getInfoApi, which hands out none). No
 * call of it is made in the tree, so it declares none.
 */
public class Info {
}
