/*
 * Turns camera settings into a shutter time for photographing the moon. A raw time Tv comes from
 * aperture, ISO, a latitude band, the weather factor and the moon-phase value, and is then snapped
 * to a standard shutter label. The label is both stored in the settings' Exposure field and
 * returned.
 */
package com.quavitia.moonphases;

public class ExposureCalc {

    public static String calculateExposure(CameraSettings args) {
        String exp = null;
        int S = args.ISO;
        float N = args.Aperture;
        int L = getLocation(MoonPhasesMain.getInstance().getLatitude());
        int W = args.Weather;
        int A = args.Moonphase;
        // S / L / W is integer division, so fractions drop before the float step; e.g. N = 8, S =
        // 100, L = 2, W = 1 and A = 16 give Tv = 64 / 800 = 0.08.
        float Tv =((N*N) / ((S / L / W) * A));


        // Times of a second or more print as the raw float. Shorter times match 1/Tv against
        // adjacent bands, tested in order, so a value exactly on a shared bound such as 1.45 takes
        // the earlier label. The example's 1/Tv = 12.5 lands in 11.5 to 14 and gives 1/13.
        if (Tv>=1) {
            exp = String.valueOf(Tv);
        } else if ((1/Tv>=1) && (1/Tv <= 1.45)) {
            exp = "1/1.3";
        } else if ((1/Tv>=1.45) && (1/Tv <= 1.8)) {
            exp = "1/1.6";
        } else if ((1/Tv>=1.8)&&(1/Tv <= 2.25)) {
            exp = "1/2";
        } else if ((1/Tv>=2.25)&&(1/Tv <= 2.75)) {
            exp = "1/2.5";
        } else if ((1/Tv>=2.75)&&(1/Tv <= 3.5)) {
            exp = "1/3";
        } else if ((1/Tv>=3.5)&&(1/Tv <= 4.5)) {
            exp = "1/4";
        } else if ((1/Tv>=4.5)&&(1/Tv <= 5.5)) {
            exp = "1/5";
        } else if ((1/Tv>=5.5)&&(1/Tv <= 7)) {
            exp = "1/6";
        } else if ((1/Tv>=7)&&(1/Tv <= 9)) {
            exp = "1/8";
        } else if ((1/Tv>=9)&&(1/Tv <= 11.5)) {
            exp = "1/10";
        } else if ((1/Tv>=11.5)&&(1/Tv <= 14)) {
            exp = "1/13";
        } else if ((1/Tv>=14)&&(1/Tv <= 17.5)) {
            exp = "1/15";
        } else if ((1/Tv>=17.5)&&(1/Tv <= 22.5)) {
            exp = "1/20";
        } else if ((1/Tv>=22.5)&&(1/Tv <= 27.5)) {
            exp = "1/25";
        } else if ((1/Tv>=27.5)&&(1/Tv <= 35)) {
            exp = "1/30";
        } else if ((1/Tv>=35)&&(1/Tv <= 45)) {
            exp = "1/40";
        } else if ((1/Tv>=45)&&(1/Tv <= 55)) {
            exp = "1/50";
        } else if ((1/Tv>=55)&&(1/Tv <= 70)) {
            exp = "1/60";
        } else if ((1/Tv>=70)&&(1/Tv <= 90)) {
            exp = "1/80";
        } else if ((1/Tv>=90)&&(1/Tv <= 112.5)) {
            exp = "1/100";
        } else if ((1/Tv>=112.5)&&(1/Tv <= 142.5)) {
            exp = "1/125";
        } else if ((1/Tv>=142.5)&&(1/Tv <= 180)) {
            exp = "1/160";
        } else if ((1/Tv>=180)&&(1/Tv <= 225)) {
            exp = "1/200";
        } else if ((1/Tv>=225)&&(1/Tv <= 295)) {
            exp = "1/250";
        } else if ((1/Tv>=295)&&(1/Tv <= 360)) {
            exp = "1/320";
        } else if ((1/Tv>=360)&&(1/Tv <= 450)) {
            exp = "1/400";
        } else if ((1/Tv>=450)&&(1/Tv <= 570)) {
            exp = "1/500";
        } else if ((1/Tv>=570)&&(1/Tv <= 720)) {
            exp = "1/640";
        } else if ((1/Tv>=720)&&(1/Tv <= 900)) {
            exp = "1/800";
        } else if ((1/Tv>=900)&&(1/Tv <= 1000)) {
            exp = "1/1000";
        } else if ((1/Tv>=1000)&&(1/Tv <= 2000)) {
            exp = "1/2000";
        } else if ((1/Tv>=2000)&&(1/Tv <= 3000)) {
            exp = "1/3000";
        } else if ((1/Tv>=3000)&&(1/Tv <= 4000)) {
            exp = "1/4000";
        } else if (1/Tv>4000) {
            exp = "Possible Overexposure";
        }
        args.Exposure = exp;
        return exp;
    }

    private static int getLocation(double latitude) {
        double abslat = Math.abs(latitude);

        // Bounds are exclusive, so an absolute latitude of exactly 30, 60 or 90 falls through to
        // 3; e.g. 45 gives 2 and 75 gives 1.
        if (abslat < 90.0D & abslat > 60.0D) {
            return 1;
        }
        if (abslat < 60.0D & abslat > 30.0D) {
            return 2;
        }
        return 3;
    }
}
