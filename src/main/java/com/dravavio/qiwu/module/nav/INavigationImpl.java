package com.dravavio.qiwu.module.nav;

/**
 * How NavigationManager reaches the map app (AmapNavigationImpl: AMap by broadcast;
 * HsaeNavigationImpl: the Hsae system): the same orders it takes.
 */
public interface INavigationImpl extends INavigationManager {
}
