package com.dravavio.qiwu.module.air;

/**
 * The air-conditioning orders the assistant gives: AirControlManager takes the same orders as its
 * IAirControlImpl and hands each on to it.
 */
public interface IAirControlManager extends IAirControlImpl {
}
