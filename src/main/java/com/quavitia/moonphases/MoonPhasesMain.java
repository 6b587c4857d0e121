package com.quavitia.moonphases;

import com.quavitia.moonphases.core.MoonPhasesBase;

/**
 * The one MoonPhasesBase that the app's screens share, with the camera settings of the exposure
 * calculator.
 */
public class MoonPhasesMain extends MoonPhasesBase {
    private static MoonPhasesMain instance;
    private final CameraSettings cs = new CameraSettings();

    private MoonPhasesMain() {
        cs.ISO = 100;
        cs.Aperture = 8.0f;
    }

    public static synchronized MoonPhasesMain getInstance() {
        if (instance == null)
            instance = new MoonPhasesMain();
        return instance;
    }

    /**
     * The shared camera settings; Moonphase is the brightness factor of the day shown, doubling
     * from new moon to full moon.
     */
    public CameraSettings getCS() {
        switch (getPhase()) {
            case FullMoon:
                cs.Moonphase = 16;
                break;
            case WaxingGibbous:
            case WaningGibbous:
                cs.Moonphase = 8;
                break;
            case FirstQuarter:
            case LastQuarter:
                cs.Moonphase = 4;
                break;
            case WaxingCrescent:
            case WaningCrescent:
                cs.Moonphase = 2;
                break;
            default:
                cs.Moonphase = 1;
        }
        return cs;
    }
}
