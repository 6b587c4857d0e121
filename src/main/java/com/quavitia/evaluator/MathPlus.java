/*
 * Supplies double-precision functions that java.lang.Math lacks. These are reciprocal, inverse
 * trigonometric and hyperbolic forms built from Math's exp, log, sin, asin and atan, plus
 * logarithms in any base, real roots, an integer sign and a numeric Lambert W. Every method is
 * static and stateless.
 */
package com.quavitia.evaluator;

class MathPlus {
    public static double acot(double X) {return Math.PI/2-Math.atan(X);}
    public static double acot2(double X, double Y) {return signum(Y)*Math.PI/2-Math.atan(X/Y);}
    public static double acoth(double X) {return 0.5D*Math.log((X+1)/(X-1));}
    public static double acsc(double X) {return Math.asin(1/X);}

    /**
     * Multiplying by signum(X) keeps the log argument positive for negative X; e.g. X = -1 gives
     * (-sqrt 2 + 1)/(-1), about 0.414, so the result is about -0.881.
     */
    public static double acsch(double X) {
        return Math.log((signum(X)*Math.sqrt(X*X+1)+1)/X);
    }

    public static double asec(double X) {
        return Math.PI/2-Math.asin(1/X);
    }

    public static double asech(double X) {
        return 2*Math.log(Math.sqrt((X+1)/X)+Math.sqrt((1-X)/X))-Math.log(2);
    }

    public static double atanh(double X) {
        return 0.5D*(Math.log(X+1)-Math.log(1-X));
    }

    public static double cot(double X) {
        return 1/Math.tan(X);
    }

    public static double coth(double X) {
        return (Math.exp(2*X)+1)/(Math.exp(2*X)-1);
    }

    public static double csc(double X) {
        return 1/Math.sin(X);
    }

    public static double csch(double X) {
        return 2*Math.exp(X)/(Math.exp(2*X)-1);
    }

    // Solves X*exp(X) = Y by bisection between a lower bound L and an upper bound U.
    public static double lambertw(double Y) {
        // Each range sets its own bracket: 0.7 ln Y up to 1.05 below 3, and 0.7 ln Y up to ln Y
        // from 3 on. Negatives use [-1, 0] and must lie above -1/e; Y of zero or NaN fails every
        // test and returns 0.
        double X, U = 0, L = 0;
        double E = 1.E-20;
        int n;
        if (Y>0 & Y<3) {
            L = 0.7*Math.log(Y);
            U = 1.05;
        } else if (Y>=3) {
            L = 0.7*Math.log(Y);
            U = Math.log(Y);
        } else if (Y<0) {
            if (Y<=-Math.exp(-1)) throw new RuntimeException("Invalid argument");
            L = -1;
        } else return 0;

        // n is the number of halvings that shrinks U-L to about E; e.g. Y = 5 gives L ≈ 1.127 and
        // U ≈ 1.609, so n = rint(log2(0.483/1e-20)) = 65.
        n = (int) Math.rint(Math.log((U-L)/E)/Math.log(2));
        X = (L+U)/2;
        for(int i=1;i<=n;i++) {
            // A product below Y raises the lower bound to X, otherwise the upper bound drops to X;
            // the returned X is the midpoint after the last halving.
            if (Math.exp(X)*X < Y) {
                L = X;
            } else U=X;
            X = (L+U)/2;
        }
        return X;
    }

    public static double log(double X, double BASE) {
        return Math.log(X)/Math.log(BASE);
    }

    public static double log10(double X) {
        return Math.log(X)/Math.log(10);
    }

    public static double root(double X, double N) {
        return Math.pow(X,1/N);
    }


    public static double sec(double X) {
        return 1/Math.cos(X);
    }

    public static double sech(double X) {
        return 2*Math.exp(X)/(Math.exp(2*X)+1);
    }

    public static int signum(double X) {
        if (X>0) return 1;
        if (X<0) return -1;
        return 0;
    }

}
