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
     * The shared camera settings; Moonphase is the brightness factor of the day shown: a factor
     * of 2 for each eighth of the disc lit, from 1 at new moon to 256 at full moon.
     */
    public CameraSettings getCS() {
        switch (getPhase()) {
            case FullMoon:
                cs.Moonphase = 256;
                break;
            case WaxingGibbous:
            case WaningGibbous:
                cs.Moonphase = 64;
                break;
            case FirstQuarter:
            case LastQuarter:
                cs.Moonphase = 16;
                break;
            case WaxingCrescent:
            case WaningCrescent:
                cs.Moonphase = 4;
                break;
            default:
                cs.Moonphase = 1;
        }
        return cs;
    }
}
