/*
 * Marker interface for views that presenters attach to.
 */
package com.tormeria.howear.remote.base.mvp;

public interface BaseView {

}
