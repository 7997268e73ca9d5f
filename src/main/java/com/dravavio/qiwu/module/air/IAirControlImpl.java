package com.dravavio.qiwu.module.air;

/**
 * How the air-conditioning manager (AirControlManager) reaches the car's air conditioner:\n * HsaeAirControlImpl sends each order to the Hsae system by broadcast.
 */
public interface IAirControlImpl {

    void openAir();

    void closeAir();

    void openAirClean();

    void closeAirClean();

    void changeAirMode(String name);

    void changeAirflow(String name);

    void speedChange(int speed);

    void setTemperature(int temperature);

    void setWindSpeedUp();

    void setWindSpeedDown();

    void setACTempUp(int degree);

    void setACTempDown(int degree);
}
