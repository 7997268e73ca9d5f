/*
 * Marker interface for MVP model types; it declares no members.
 */
package com.tormeria.howear.remote.base.mvp;

public interface BaseModel {

}
