/*
 * One selectable url row: its address and whether it shows as checked.
 */
package com.tormeria.common.network.change;

import java.io.Serializable;

public class UrlBean implements Serializable {
    public String url;
    public boolean ischeckd;
}
